/*
 * Copies the good-day result view model into six mapped views at slots 1 to 6 each time bind runs.
 * The range, event and type texts are set with their values alone. The day count is passed along
 * with the string resource R.string.di_good_day_count. The days list gets the view model's item
 * binding and items.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIPickGoodDayResultActivityViewModel;

/**
 * Binds the good-day results: the searched range, event and type, the day count, and the days.
 */
public class ActivityPickDayResultBinding extends VmBinding<DIPickGoodDayResultActivityViewModel> {
    private final TextView from;
    private final TextView to;
    private final TextView date;
    private final TextView type;
    private final TextView count;
    private final RecyclerView days;

    public ActivityPickDayResultBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityPickDayResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.pickGoodDayResultViewModel, bindings);
        from = (TextView) bindings[1];
        to = (TextView) bindings[2];
        date = (TextView) bindings[3];
        type = (TextView) bindings[4];
        count = (TextView) bindings[5];
        days = (RecyclerView) bindings[6];
    }

    @Override
    protected void bind(DIPickGoodDayResultActivityViewModel vm) {
        text(from, value(vm.fromText));
        text(to, value(vm.toText));
        text(date, value(vm.dateText));
        text(type, value(vm.typeText));
        // Unlike the lines above, the count is passed with a string resource as well as its value.
        text(count, R.string.di_good_day_count, value(vm.countText));
        list(days, vm.itemBinding, vm.items);
    }
}
