/*
 * Fills a group row's nested RecyclerView from the group's own item binding and items, so each
 * group lays out its days as a separate inner list.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.module.BR;

/**
 * One group of good days: its list of days.
 */
public class ItemGoodDayBinding extends VmBinding<GoodDayViewModel> {
    private final RecyclerView days;

    public ItemGoodDayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemGoodDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.viewModel, bindings);
        days = (RecyclerView) bindings[0];
    }

    @Override
    protected void bind(GoodDayViewModel vm) {
        list(days, vm.itemBinding, vm.items);
    }
}
