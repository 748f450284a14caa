/*
 * Binds one selectable label: the compound button shows the title and its checked state follows
 * selected, while a tap on the whole row, slot 0, runs selectCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;
import android.widget.CompoundButton;

import com.zendaren.module.BR;

/**
 * One label of a record: its name, checked when selected; a tap selects it.
 */
public class ItemLabelBinding extends VmBinding<RecordDetailItemViewModel> {
    private final View item;
    private final CompoundButton check;

    public ItemLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.itemViewModel, bindings);
        item = (View) bindings[0];
        check = (CompoundButton) bindings[1];
    }

    @Override
    protected void bind(RecordDetailItemViewModel vm) {
        text(check, value(vm.title));
        // CompoundButtonBindingAdapter sets the state only when it differs, so rebinding with the
        // same value fires no checked-change listener.
        CompoundButtonBindingAdapter.setChecked(check, is(vm.selected));
        click(item, vm.selectCommand);
    }
}
