/*
 * Ties the select-year layout to its view model variable without binding any view, so bind is left
 * empty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIFragmentSelectYearViewModel;

/**
 * Takes the select-year view model, which has nothing to show.
 */
public class FragmentSelectYearBinding extends VmBinding<DIFragmentSelectYearViewModel> {
    public FragmentSelectYearBinding(DataBindingComponent bindingComponent, View root) {
        // The one-slot array goes straight to super because no view is kept in a field.
        super(bindingComponent, root, BR.selectYearViewModel, mapBindings(bindingComponent, root, 1, null, null));
    }

    @Override
    protected void bind(DIFragmentSelectYearViewModel vm) {
    }
}
