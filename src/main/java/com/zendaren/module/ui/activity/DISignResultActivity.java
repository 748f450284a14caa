/*
 * Shows a sign result. The businessId field is filled from the launching Intent and passed to the
 * view model's getResult in onCreate, and the layout binds DISignResultActivityViewModel through
 * signResultViewModel.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.R;
import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DISignResultActivityViewModel;

import unnamed.ActivitySignResultBinding;

@Route(path = "/divine/signResult")
public class DISignResultActivity extends BaseActivity<ActivitySignResultBinding, DISignResultActivityViewModel> {

    @Autowired
    public String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // businessId is passed on as is, even when it is null because the extra was missing.
        viewModel.getResult(businessId);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_sign_result;
    }

    @Override
    public int initVariableId() {
        return BR.signResultViewModel;
    }


    @Override
    public String getPageName() {
        return "求签结果";
    }
}
