package com.admvvm.frame;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import unnamed.BaseActivityWebBinding;

/**
 * The framework module's layouts (the web page screen) and variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.base_activity_web && "layout/base_activity_web_0".equals(view.getTag())) {
            return new BaseActivityWebBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/base_activity_web_0".equals(tag) ? R.layout.base_activity_web : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.baseWebVM ? "baseWebVM" : id == BR._all ? "_all" : null;
    }
}
