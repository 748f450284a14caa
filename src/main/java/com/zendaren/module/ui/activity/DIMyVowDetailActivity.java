/*
 * Shows the detail page for one vow. The routed id, filled in by the generated injector, goes to
 * the view model in onCreate, and the toolbar is made transparent with white content over an
 * immersive layout.
 */
package com.zendaren.module.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyVowDetailViewModel;

import unnamed.MyvowDetailActivityBinding;

@Route(path = "/divine/myVowDetail")
public class DIMyVowDetailActivity extends BaseActivity<MyvowDetailActivityBinding, DIMyVowDetailViewModel> {
    /**
     * Filled from the "id" intent extra by the generated injector; onCreate passes it to the view
     * model as is, null included.
     */
    @Autowired
    public String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setId(id);
        getDefBaseToolBar().setBackgroundColor(Color.TRANSPARENT);
        setBaseToolBarPrimaryColor(Color.WHITE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_myvow_detail_activity;
    }


    @Override
    public int initVariableId() {
        return BR.myVowDetailViewModel;
    }

    @Override
    public String getPageName() {
        return "心愿详情";
    }


    @Override
    public boolean isImmersive() {
        return true;
    }
}
