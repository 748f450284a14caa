/*
 * On each bind, pushes the birth record view model into ten mapped views at slots 1 to 10. Each
 * tappable view is tied to one command, and the avatar image takes both a URL and a drawable. The
 * sex pair follows the male button alone, with female always set to its opposite after male is
 * bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIRecordDetailActivityViewModel;

/**
 * Binds the birth record form. The rows run the view model's action commands: avatar (photo),
 * label (label dialog), birth time (date picker), birthplace (area picker); nickname and sex are
 * two-way.
 */
public class ActivityRecordDetailBinding extends VmBinding<DIRecordDetailActivityViewModel> {
    private final TextView title;
    private final View avatarRow;
    private final ImageView avatar;
    private final TextView nickname;
    private final CompoundButton male;
    private final CompoundButton female;
    private final TextView label;
    private final TextView birth;
    private final TextView region;
    private final View save;

    public ActivityRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private ActivityRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.recordDetailViewModel, bindings);
        title = (TextView) bindings[1];
        avatarRow = (View) bindings[2];
        avatar = (ImageView) bindings[3];
        nickname = (TextView) bindings[4];
        male = (CompoundButton) bindings[5];
        female = (CompoundButton) bindings[6];
        label = (TextView) bindings[7];
        birth = (TextView) bindings[8];
        region = (TextView) bindings[9];
        save = (View) bindings[10];
    }

    @Override
    protected void bind(DIRecordDetailActivityViewModel vm) {
        text(title, value(vm.title));
        click(avatarRow, vm.firstActionCommand);
        ImageBindingAdapter.setImageUri(avatar, value(vm.headPicture), value(vm.headDrawable), 1, 0, 0, 0);
        input(nickname, vm.nickname);
        checked(male, vm.isMale);
        // Male is read back after checked sets it, so exactly one of the pair ends up checked.
        female.setChecked(!male.isChecked());
        text(label, value(vm.labelCode));
        click(label, vm.fourthActionCommand);
        text(birth, value(vm.birthDisplay));
        click(birth, vm.thirdActionCommand);
        text(region, value(vm.regionText));
        click(region, vm.secondActionCommand);
        click(save, vm.saveCommand);
    }
}
