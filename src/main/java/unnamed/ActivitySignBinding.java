/*
 * On each bind, wires three mapped views at slots 1 to 3 to the sign view model. The draw view
 * runs refreshCommand, the notice takes its visibility from chanceVisibility, and the close view
 * runs finishCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DISignActivityViewModel;

/**
 * Binds the drawing page: the sign tube starts a draw, the notice shows while a payment is
 * unconfirmed, and close leaves.
 */
public class ActivitySignBinding extends VmBinding<DISignActivityViewModel> {
    private final View draw;
    private final View notice;
    private final View close;

    public ActivitySignBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivitySignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.signViewModel, bindings);
        draw = (View) bindings[1];
        notice = (View) bindings[2];
        close = (View) bindings[3];
    }

    @Override
    protected void bind(DISignActivityViewModel vm) {
        click(draw, vm.refreshCommand);
        // The visibility value comes from the view model as it is; nothing is decided here.
        visible(notice, value(vm.chanceVisibility));
        click(close, vm.finishCommand);
    }
}
