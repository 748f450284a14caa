/*
 * On each bind, fills the naming form from the view model and wires the views at slots 1 to 7. The
 * sex pair is handled here: male is checked from isMale and female is set to the opposite. A
 * listener then copies male's checked state back into isMale whenever it changes. The birth and
 * start views run resetCommand and confirmCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIPoetryNameActivityViewModel;

/**
 * Binds the naming form: the poem of the day, the surname and sex (two-way), the birth time row
 * that opens the picker, and the start button.
 */
public class ActivityPoetryNameBinding extends VmBinding<DIPoetryNameActivityViewModel> {
    private final TextView poem;
    private final TextView source;
    private final TextView surname;
    private final CompoundButton male;
    private final CompoundButton female;
    private final TextView birth;
    private final View start;

    public ActivityPoetryNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivityPoetryNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.poetryName, bindings);
        poem = (TextView) bindings[1];
        source = (TextView) bindings[2];
        surname = (TextView) bindings[3];
        male = (CompoundButton) bindings[4];
        female = (CompoundButton) bindings[5];
        birth = (TextView) bindings[6];
        start = (View) bindings[7];
    }

    @Override
    protected void bind(final DIPoetryNameActivityViewModel vm) {
        text(poem, value(vm.poemText));
        text(source, value(vm.poemSource));
        input(surname, vm.surname);
        CompoundButtonBindingAdapter.setChecked(male, is(vm.isMale));
        // Female has no binding of its own; it only follows male.
        female.setChecked(!male.isChecked());
        // Every bind installs a new checked-change listener on male, replacing the one set before.
        CompoundButtonBindingAdapter.setListeners(male, null, new InverseBindingListener() {
            @Override
            public void onChange() {
                // Only male's state is written back, so isMale stays the single source for the
                // sex.
                vm.isMale.set(male.isChecked());
            }
        });
        text(birth, value(vm.birthDateText));
        click(birth, vm.resetCommand);
        click(start, vm.confirmCommand);
    }
}
