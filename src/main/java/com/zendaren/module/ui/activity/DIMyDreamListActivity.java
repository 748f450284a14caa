/*
 * Shows the user's dream list page: the base activity gets the layout and binds the view model
 * under myDreamListViewModel, and onCreate asks the view model to fetch the list once for each
 * creation.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyDreamListActivityViewModel;

import unnamed.MyDreamListBinding;

@Route(path = "/divine/myDreamList")
public class DIMyDreamListActivity extends BaseActivity<MyDreamListBinding, DIMyDreamListActivityViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getDreamList();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_my_dream_list;
    }

    @Override
    public int initVariableId() {
        return BR.myDreamListViewModel;
    }


    @Override
    public String getPageName() {
        return "我的梦境";
    }
}
