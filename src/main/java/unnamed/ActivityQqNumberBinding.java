/*
 * Binds the QQ number screen's six mapped views at slots 1 to 6 from the view model on each bind.
 * The result panel's visibility comes straight from progressVisibility. Each of the three result
 * lines goes through its own string resource together with the view model's value.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIQQNumberActivityViewModel;

/**
 * Binds the QQ number reading: the number (two-way), the button that starts it, and the result
 * panel with level, conclusion and analysis.
 */
public class ActivityQqNumberBinding extends VmBinding<DIQQNumberActivityViewModel> {
    private final TextView number;
    private final View calculate;
    private final View result;
    private final TextView level;
    private final TextView conclusion;
    private final TextView analysis;

    public ActivityQqNumberBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityQqNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.qqNumber, bindings);
        number = (TextView) bindings[1];
        calculate = (View) bindings[2];
        result = (View) bindings[3];
        level = (TextView) bindings[4];
        conclusion = (TextView) bindings[5];
        analysis = (TextView) bindings[6];
    }

    @Override
    protected void bind(DIQQNumberActivityViewModel vm) {
        input(number, vm.qqNumber);
        // The calculate view only runs its command; the number reaches the view model through the
        // input binding above.
        click(calculate, vm.calculateCommand);
        visible(result, value(vm.progressVisibility));
        text(level, R.string.di_qq_level, value(vm.level));
        text(conclusion, R.string.di_qq_conclusion, value(vm.conclusion));
        text(analysis, R.string.di_qq_analysis, value(vm.analysis));
    }
}
