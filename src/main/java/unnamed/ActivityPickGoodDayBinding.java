/*
 * On each bind, fills the search form from the view model and ties a command to each of the four
 * mapped views at slots 1 to 4. The event view runs resetCommand, the two date views run their own
 * pick commands and the search view runs confirmCommand. None of the texts is written back to the
 * view model here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIPickGoodDayActivityViewModel;

/**
 * Binds the good-day search form: the event and the two dates, each opening its picker, and the
 * search button.
 */
public class ActivityPickGoodDayBinding extends VmBinding<DIPickGoodDayActivityViewModel> {
    private final TextView event;
    private final TextView start;
    private final TextView end;
    private final View search;

    public ActivityPickGoodDayBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityPickGoodDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.pickGoodDayViewModel, bindings);
        event = (TextView) bindings[1];
        start = (TextView) bindings[2];
        end = (TextView) bindings[3];
        search = (View) bindings[4];
    }

    @Override
    protected void bind(DIPickGoodDayActivityViewModel vm) {
        text(event, value(vm.eventName));
        click(event, vm.resetCommand);
        text(start, value(vm.startDateText));
        click(start, vm.pickStartDateCommand);
        text(end, value(vm.endDateText));
        click(end, vm.pickEndDateCommand);
        click(search, vm.confirmCommand);
    }
}
