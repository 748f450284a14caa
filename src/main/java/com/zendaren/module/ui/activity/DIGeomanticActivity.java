/*
 * Shows a compass for the feng shui page: a CompassRotator turns the bound compass image from
 * device sensor readings. The sensor is registered only between onResume and onPause.
 */
package com.zendaren.module.ui.activity;

import android.os.Bundle;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIGeomanticActivityViewModel;
import com.zendaren.module.utils.CompassRotator;

import unnamed.ActivityGeomanticBinding;

/**
 * 描述  看看风水
 */
@Route(path = "/divine/geomantic")
public class DIGeomanticActivity extends BaseActivity<ActivityGeomanticBinding, DIGeomanticActivityViewModel> {
    private CompassRotator compassRotator;

    @Override
    public String getPageName() {
        return "看看风水";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding exists only after super.onCreate, so the rotator is built here.
        compassRotator = new CompassRotator(this, binding.compassImage);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_geomantic;
    }

    @Override
    public int initVariableId() {
        return BR.geomanticViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassRotator.registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops sensor updates while the page is not in the foreground.
        compassRotator.unregisterSensor();
    }
}
