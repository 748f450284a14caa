/*
 * Maps a single view, the palm list at slot 0. On each bind it hands that list the view model's
 * item binding and items through the base class's list helper. BR.palmPrintViewModel is given to
 * the base class as the variable id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIPalmPrintActivityViewModel;

/**
 * Binds the palm lines grid to the view model's items.
 */
public class ActivityPalmPrintBinding extends VmBinding<DIPalmPrintActivityViewModel> {
    private final RecyclerView palmList;

    public ActivityPalmPrintBinding(DataBindingComponent bindingComponent, View root) {
        // Only one slot is mapped, so the list itself sits at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityPalmPrintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.palmPrintViewModel, bindings);
        palmList = (RecyclerView) bindings[0];
    }

    @Override
    protected void bind(DIPalmPrintActivityViewModel vm) {
        list(palmList, vm.itemBinding, vm.items);
    }
}
