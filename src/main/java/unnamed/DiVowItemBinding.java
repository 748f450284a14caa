/*
 * Declares the view-model field and setter of the vow row layout; a generated subclass implements
 * setDiMyVowsItemVM and does the binding, while @Bindable lets a BR id be generated for the field.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base type for the di_myvows_item layout. It holds the row's MyVowItemViewModel.
 */
public abstract class DiVowItemBinding extends ViewDataBinding {
    @Bindable
    protected MyVowItemViewModel mDiMyVowsItemVM;

    protected DiVowItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDiMyVowsItemVM(@Nullable MyVowItemViewModel diMyVowsItemVM);
}
