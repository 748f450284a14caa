/*
 * Registers the my-vows page with the router. It only supplies the layout, the binding variable
 * myVowsViewModel and a page name, and has no creation logic of its own.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyVowsViewModel;

import unnamed.MyvowsActivityBinding;

@Route(path = "/divine/myVows")
public class DIMyVowsActivity extends BaseActivity<MyvowsActivityBinding, DIMyVowsViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_myvows_activity;
    }


    @Override
    public int initVariableId() {
        return BR.myVowsViewModel;
    }


    @Override
    public String getPageName() {
        return "我的心愿";
    }
}
