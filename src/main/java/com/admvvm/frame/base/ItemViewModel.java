package com.admvvm.frame.base;

import android.support.annotation.NonNull;

/**
 * An item of a list or pager, holding the view model of the screen that shows it.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
