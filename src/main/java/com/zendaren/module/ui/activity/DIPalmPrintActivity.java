package com.zendaren.module.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIPalmPrintActivityViewModel;
import com.zendaren.module.ui.widget.GridDividerDecoration;

import unnamed.ActivityPalmPrintBinding;

@Route(path = "/divine/PalmPrint")
public class DIPalmPrintActivity extends BaseActivity<ActivityPalmPrintBinding, DIPalmPrintActivityViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_palm_print;
    }

    @Override
    public int initVariableId() {
        return BR.palmPrintViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain di_palm_list as a RecyclerView, or this lookup fails. The
        // decoration is added once per creation; adding it again would stack dividers.
        RecyclerView rv = findViewById(R.id.di_palm_list);
        rv.addItemDecoration(new GridDividerDecoration(this));
    }

    @Override
    public String getPageName() {
        return "看看手相";
    }
}
