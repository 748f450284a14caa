package com.admvvm.frame.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment bound to its layout and view model; the view model is created in onCreateView and
 * its finish() closes the host activity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected V binding;
    protected VM viewModel;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initViewObservable() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        viewModel = ViewModelProviders.of(this).get(ViewModels.<VM>viewModelClass(getClass(), BaseFragment.class));
        binding.setVariable(initVariableId(), viewModel);
        viewModel.injectLifecycleProvider(this);
        getLifecycle().addObserver(viewModel);
        ViewModels.observeLoading(getActivity(), this, viewModel);
        viewModel.finishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finish) {
                getActivity().finish();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewObservable();
    }
}
