/*
 * Keeps the six text views of a drawn sign in one array and fills them from the view model on each
 * bind. Two of them go through their own string resources.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DISignResultActivityViewModel;

/**
 * Binds the drawn sign: its number, type, poem, the poem's meaning, the explanation and the
 * fortune lines.
 */
public class ActivitySignResultBinding extends VmBinding<DISignResultActivityViewModel> {
    /**
     * Seven entries, so that each view sits at the same index as its bindings slot; entry 0 stays
     * null.
     */
    private final TextView[] lines = new TextView[7];

    public ActivitySignResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivitySignResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.signResultViewModel, bindings);
        // Starts at 1 to match that layout; bounded by the array length, it reads slots 1 to 6 of
        // the seven mapped.
        for (int i = 1; i < lines.length; i++) {
            lines[i] = (TextView) bindings[i];
        }
    }

    @Override
    protected void bind(DISignResultActivityViewModel vm) {
        text(lines[1], value(vm.signNumText));
        text(lines[2], value(vm.signTypeText));
        text(lines[3], value(vm.signPomeText));
        text(lines[4], R.string.di_sign_pome_desc, value(vm.signPomeDescText));
        text(lines[5], R.string.di_sign_explain, value(vm.signExplainText));
        text(lines[6], value(vm.signLuckText));
    }
}
