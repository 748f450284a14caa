/*
 * Bindable fields of one fortune page, read by the page layout and filled by its parent
 * DIHomeFragmentViewModel. The ratings are Float fields and the rest are text. Every field holds
 * null until the parent sets it.
 */
package com.zendaren.module.ui.viewmodel;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.admvvm.frame.base.ItemViewModel;

/**
 * One page (today or tomorrow) of the Home fortune pager. The indexes are on a scale of 0 to 5.
 */
public class ConstellationPageViewModel extends ItemViewModel<DIHomeFragmentViewModel> {
    public ObservableField<String> taboo = new ObservableField<>();
    public ObservableField<String> appropriate = new ObservableField<>();
    public ObservableField<Float> allIndex = new ObservableField<>();
    public ObservableField<Float> health = new ObservableField<>();
    public ObservableField<Float> money = new ObservableField<>();
    public ObservableField<Float> work = new ObservableField<>();
    public ObservableField<String> color = new ObservableField<>();
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> love = new ObservableField<>();
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<String> friend = new ObservableField<>();

    /**
     * Requires the owning home view model, which is passed up to ItemViewModel.
     */
    public ConstellationPageViewModel(@NonNull DIHomeFragmentViewModel viewModel) {
        super(viewModel);
    }
}
