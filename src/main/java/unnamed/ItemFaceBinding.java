/*
 * Shows a face part's title in one text view, which also runs clickCommand when tapped; the view
 * is the only bindings slot.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One part of the face: its name; a tap shows its reading.
 */
public class ItemFaceBinding extends VmBinding<FaceItemViewModel> {
    private final TextView title;

    public ItemFaceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.itemBinding, bindings);
        title = (TextView) bindings[0];
    }

    @Override
    protected void bind(FaceItemViewModel vm) {
        text(title, value(vm.title));
        click(title, vm.clickCommand);
    }
}
