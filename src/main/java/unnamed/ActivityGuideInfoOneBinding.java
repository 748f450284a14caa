/*
 * Reads six views from slots 1 to 6. In bind it sets the selection state of the two sex views,
 * fills the two rows and wires five click commands, with skip running nextCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIGuideInfoOneActivityViewModel;

/**
 * Binds the first guide page: the sex choice, the birth time and birthplace rows that open their
 * pickers, save, and skip.
 */
public class ActivityGuideInfoOneBinding extends VmBinding<DIGuideInfoOneActivityViewModel> {
    private final View male;
    private final View female;
    private final TextView birthTime;
    private final TextView birthPlace;
    private final View save;
    private final View skip;

    public ActivityGuideInfoOneBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the last slot read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityGuideInfoOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.guideInfoOneViewModel, bindings);
        male = (View) bindings[1];
        female = (View) bindings[2];
        birthTime = (TextView) bindings[3];
        birthPlace = (TextView) bindings[4];
        save = (View) bindings[5];
        skip = (View) bindings[6];
    }

    @Override
    protected void bind(DIGuideInfoOneActivityViewModel vm) {
        // Exactly one of the two views is selected after bind: male when isMale holds, female
        // otherwise.
        boolean isMale = is(vm.isMale);
        male.setSelected(isMale);
        female.setSelected(!isMale);
        click(male, vm.maleCommand);
        click(female, vm.femaleCommand);
        // The birth time row shows addressDetail and the birthplace row shows addressText; each
        // row also runs its own command when clicked.
        text(birthTime, value(vm.addressDetail));
        click(birthTime, vm.tabOneCommand);
        text(birthPlace, value(vm.addressText));
        click(birthPlace, vm.tabTwoCommand);
        click(save, vm.saveCommand);
        click(skip, vm.nextCommand);
    }
}
