/*
 * On each bind, pushes the profile view model's values into eight mapped views at slots 1 to 8 and
 * ties each clickable view to one of its commands. The sex pair is driven from the male button
 * alone: female is always set to the opposite of male, after male is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIPersonInfoActivityViewModel;

/**
 * Binds the profile form. The rows post the view model's picker codes: the avatar row 1 (photo),
 * the birthplace row 2 (area picker), the birth time row 3 (date picker); nickname and sex are
 * two-way.
 */
public class ActivityPersonInfoBinding extends VmBinding<DIPersonInfoActivityViewModel> {
    private final View avatarRow;
    private final ImageView avatar;
    private final TextView nickname;
    private final CompoundButton male;
    private final CompoundButton female;
    private final TextView birth;
    private final TextView region;
    private final View save;

    public ActivityPersonInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots are mapped; slot 0 is never read, so the views sit at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ActivityPersonInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.personInfoViewModel, bindings);
        avatarRow = (View) bindings[1];
        avatar = (ImageView) bindings[2];
        nickname = (TextView) bindings[3];
        male = (CompoundButton) bindings[4];
        female = (CompoundButton) bindings[5];
        birth = (TextView) bindings[6];
        region = (TextView) bindings[7];
        save = (View) bindings[8];
    }

    @Override
    protected void bind(DIPersonInfoActivityViewModel vm) {
        click(avatarRow, vm.cameraCommand);
        ImageBindingAdapter.setImageUri(avatar, value(vm.avatarUrl), value(vm.avatarDrawable), 1, 0, 0, 0);
        input(nickname, vm.nickname);
        checked(male, vm.male);
        // Male is read back after checked has set it, so female mirrors what the button actually
        // shows and exactly one of the two ends up checked.
        female.setChecked(!male.isChecked());
        text(birth, value(vm.birthText));
        click(birth, vm.cancelCommand);
        text(region, value(vm.region));
        click(region, vm.albumCommand);
        click(save, vm.saveCommand);
    }
}
