/*
 * Fills one lamp row from its view model through seven bindings slots in field order: the icon
 * drawable, four texts, and the chosen bar, shown when visible is set; a tap on the row runs
 * setDateCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One lamp of the vow pool: picture, name, price, struck-out list price and days, with a bar under
 * the chosen one; a tap chooses it.
 */
public class ItemLanternBinding extends VmBinding<VowPoolItemViewModel> {
    private final View item;
    private final ImageView icon;
    private final TextView label;
    private final TextView title;
    private final TextView subtitle;
    private final TextView hint;
    private final View chosen;

    public ItemLanternBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ItemLanternBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.viewModel, bindings);
        item = (View) bindings[0];
        icon = (ImageView) bindings[1];
        label = (TextView) bindings[2];
        title = (TextView) bindings[3];
        subtitle = (TextView) bindings[4];
        hint = (TextView) bindings[5];
        chosen = (View) bindings[6];
        // Strike-through is set once here, since paint flags stay on the view across rebinds;
        // OR-ing keeps the flags the text view already had.
        subtitle.setPaintFlags(subtitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void bind(VowPoolItemViewModel vm) {
        icon.setImageDrawable(value(vm.icon));
        text(label, value(vm.label));
        text(title, value(vm.title));
        text(subtitle, value(vm.subtitle));
        text(hint, value(vm.hint));
        // INVISIBLE, not GONE, keeps the bar's space, so choosing a lamp does not shift the row's
        // layout.
        chosen.setVisibility(is(vm.visible) ? View.VISIBLE : View.INVISIBLE);
        click(item, vm.setDateCommand);
    }
}
