/*
 * Settings screen bound to DISettingViewModel. It watches updateEvent: when the bean reports that
 * an update is needed, it opens the UpdateDialog built in onCreate; otherwise it shows a long
 * toast saying the app is already current.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.R;
import com.zendaren.module.BR;
import com.zendaren.module.bean.DIUpdateBean;
import com.zendaren.module.ui.viewmodel.DISettingViewModel;
import com.zendaren.module.ui.widget.UpdateDialog;

import unnamed.ActivitySettingBinding;

@Route(path = "/divine/setting")
public class DISettingActivity extends BaseActivity<ActivitySettingBinding, DISettingViewModel> {

    private UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here and reused for every update result.
        updateDialog = new UpdateDialog(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.settingViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.updateEvent.observe(this, new Observer<DIUpdateBean>() {
            @Override
            public void onChanged(@Nullable DIUpdateBean updateBean) {
                // updateBean is dereferenced directly, so the view model must post only non-null
                // beans.
                if(updateBean.isNeedUpdate()) {
                    updateDialog.showUpdate(updateBean);
                }else{
                    ToastUtils.showLong("当前已经是最新版本");
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "设置中心";
    }
}
