/*
 * Shows one analysis row: the view model's title and subtitle go into two text views taken from
 * slots 1 and 2 of a three-slot bindings array, slot 0 not read.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One planet of the astrolabe reading: where it falls and what that means.
 */
public class ItemAnalyzeBinding extends VmBinding<ThreeFieldViewModel> {
    private final TextView title;
    private final TextView subtitle;

    public ItemAnalyzeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemAnalyzeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.viewModel, bindings);
        title = (TextView) bindings[1];
        subtitle = (TextView) bindings[2];
    }

    @Override
    protected void bind(ThreeFieldViewModel vm) {
        text(title, value(vm.title));
        text(subtitle, value(vm.subtitle));
    }
}
