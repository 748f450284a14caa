/*
 * Casts the views found by mapBindings into fields once; bind then wires each of them to the view
 * model. Four click targets get their commands, and both avatars and both nicknames are filled
 * from the view model's values. The two columns are wired the same way, with the one and two
 * fields swapped.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIAlloyPlateActivityViewModel;

/**
 * Binds the chart comparison: each person's column shows the avatar and nickname and picks that
 * person; the buttons start the analysis and close.
 */
public class ActivityAlloyPlateBinding extends VmBinding<DIAlloyPlateActivityViewModel> {
    private final View one;
    private final ImageView oneAvatar;
    private final TextView oneName;
    private final View two;
    private final ImageView twoAvatar;
    private final TextView twoName;
    private final View analysis;
    private final View close;

    public ActivityAlloyPlateBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 passed to mapBindings is one more than the highest index read below, and slot 0 is
        // not read here; adding a view means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ActivityAlloyPlateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.alloyPlateViewModel, bindings);
        one = (View) bindings[1];
        oneAvatar = (ImageView) bindings[2];
        oneName = (TextView) bindings[3];
        two = (View) bindings[4];
        twoAvatar = (ImageView) bindings[5];
        twoName = (TextView) bindings[6];
        analysis = (View) bindings[7];
        close = (View) bindings[8];
    }

    @Override
    protected void bind(DIAlloyPlateActivityViewModel vm) {
        click(one, vm.oneSelectCommand);
        click(two, vm.twoSelectCommand);
        click(analysis, vm.analysisCommand);
        click(close, vm.closeCommand);
        // Both avatars use the same trailing arguments, so the two columns render alike; each
        // passes a URI value and a drawable value.
        ImageBindingAdapter.setImageUri(oneAvatar, value(vm.oneHeadPicture), value(vm.oneDrawable), 1, 0, 0, 0);
        ImageBindingAdapter.setImageUri(twoAvatar, value(vm.twoHeadPicture), value(vm.twoDrawable), 1, 0, 0, 0);
        text(oneName, value(vm.oneNickname));
        text(twoName, value(vm.twoNickname));
    }
}
