/*
 * Shows a dream type's title in one text view and runs openCommand when that same view is tapped;
 * the single view fills slot 0.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One dream type: its name; a tap opens its page.
 */
public class ItemDreamBinding extends VmBinding<DreamTypeViewModel> {
    private final TextView title;

    public ItemDreamBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemDreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.itemBinding, bindings);
        title = (TextView) bindings[0];
    }

    @Override
    protected void bind(DreamTypeViewModel vm) {
        text(title, value(vm.title));
        // The title view itself takes the click, so the tap area is the text view's bounds.
        click(title, vm.openCommand);
    }
}
