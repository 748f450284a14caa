/*
 * Fragment with no logic of its own: it supplies the di_fragment_select_year layout and the
 * selectYearViewModel binding variable for DIFragmentSelectYearViewModel to BaseFragment.
 */
package com.zendaren.module.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.admvvm.frame.base.BaseFragment;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIFragmentSelectYearViewModel;

import unnamed.FragmentSelectYearBinding;

public class DISelectYearFragment extends BaseFragment<FragmentSelectYearBinding, DIFragmentSelectYearViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.di_fragment_select_year;
    }

    @Override
    public int initVariableId() {
        // Variable id from the generated BR class under which the view model is bound in the
        // layout.
        return BR.selectYearViewModel;
    }
}
