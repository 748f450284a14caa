/*
 * Fills one day cell: the date and lunar text come from its view model, and a tap anywhere on the
 * cell, slot 0, runs almanacCommand. Slots 1 and 2 hold the two text views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One good day: its date and lunar text; a tap opens the almanac of that day.
 */
public class ItemGoodDayItemBinding extends VmBinding<DayItemViewModel> {
    private final View item;
    private final TextView date;
    private final TextView lunar;

    public ItemGoodDayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemGoodDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.goodDayItem, bindings);
        item = (View) bindings[0];
        date = (TextView) bindings[1];
        lunar = (TextView) bindings[2];
    }

    @Override
    protected void bind(DayItemViewModel vm) {
        text(date, value(vm.date));
        text(lunar, value(vm.lunarText));
        // The whole cell, not a text view, takes the click, so the tap area covers both lines.
        click(item, vm.almanacCommand);
    }
}
