/*
 * Fragment that binds DIDestinyFragmentViewModel to the di_fragment_destiny layout under the
 * destinyViewModel variable, and turns off nested scrolling on its list once the base view is
 * created.
 */
package com.zendaren.module.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.admvvm.frame.base.BaseFragment;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIDestinyFragmentViewModel;

import unnamed.FragmentDestinyBinding;

/**
 * 运势fragment
 *
 */
public class DIDestinyFragment extends BaseFragment<FragmentDestinyBinding, DIDestinyFragmentViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.di_fragment_destiny;
    }

    @Override
    public int initVariableId() {
        return BR.destinyViewModel;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Nested scrolling is switched off for destinyList, so it does not take part in nested
        // scrolling with a parent; binding is used only after super.onCreateView has run.
        binding.destinyList.setNestedScrollingEnabled(false);
        return view;
    }
}
