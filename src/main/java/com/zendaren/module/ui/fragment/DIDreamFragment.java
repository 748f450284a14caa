/*
 * Fragment for the dream list: after the base view is created it adds a 12dp spacing decoration to
 * the list and asks the view model to load its data.
 */
package com.zendaren.module.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.admvvm.frame.base.BaseFragment;
import com.admvvm.frame.utils.DisplayUtils;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIDreamFragmentViewModel;
import com.zendaren.module.ui.widget.SpaceItemDecoration;

import unnamed.FragmentDreamBinding;

public class DIDreamFragment extends BaseFragment<FragmentDreamBinding, DIDreamFragmentViewModel> {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // dp2px turns 12dp into pixels for the device density before the decoration receives the
        // value.
        binding.dreamList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(12)));
        // initData is called on each view creation, so a recreated view loads its data again.
        viewModel.initData();
        return view;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.di_fragment_dream;
    }

    @Override
    public int initVariableId() {
        return BR.dreamViewModel;
    }
}
