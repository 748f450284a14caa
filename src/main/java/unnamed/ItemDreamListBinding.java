/*
 * Fills a two-line row from a title-and-subtitle view model, reading the text views from slots 1
 * and 2 of a three-slot bindings array; slot 0 is not kept.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One saved dream: its title and text.
 */
public class ItemDreamListBinding extends VmBinding<TitleSubtitleViewModel> {
    private final TextView title;
    private final TextView subtitle;

    public ItemDreamListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemDreamListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.itemViewModel, bindings);
        title = (TextView) bindings[1];
        subtitle = (TextView) bindings[2];
    }

    @Override
    protected void bind(TitleSubtitleViewModel vm) {
        text(title, value(vm.title));
        text(subtitle, value(vm.subtitle));
    }
}
