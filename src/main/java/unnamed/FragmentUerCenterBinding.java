/*
 * Binds the user-centre tab to its view model through thirteen bindings slots, slot 0 unread and
 * the rest in field order. The header and each row view run their own command on a tap; the
 * avatar, nickname, sign and sex texts are refreshed from the view model on each bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIUserCenterFragmentViewModel;

/**
 * Binds the "me" tab: the header (round avatar, nickname, sign, sex) that opens the person info,
 * and the rows for records, dreams, orders, vows, feedback, sharing and settings.
 */
public class FragmentUerCenterBinding extends VmBinding<DIUserCenterFragmentViewModel> {
    private final View header;
    private final ImageView avatar;
    private final TextView nickname;
    private final TextView constellation;
    private final TextView sex;
    private final View birthRecord;
    private final View dreams;
    private final View orders;
    private final View vows;
    private final View feedback;
    private final View share;
    private final View setting;

    public FragmentUerCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private FragmentUerCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.userCenterViewModel, bindings);
        header = (View) bindings[1];
        avatar = (ImageView) bindings[2];
        nickname = (TextView) bindings[3];
        constellation = (TextView) bindings[4];
        sex = (TextView) bindings[5];
        birthRecord = (View) bindings[6];
        dreams = (View) bindings[7];
        orders = (View) bindings[8];
        vows = (View) bindings[9];
        feedback = (View) bindings[10];
        share = (View) bindings[11];
        setting = (View) bindings[12];
    }

    @Override
    protected void bind(DIUserCenterFragmentViewModel vm) {
        click(header, vm.personInfoCommand);
        // Circle 1 crops to a circle, so corner 0 is ignored; width and height 0 skip resizing;
        // profileDrawable shows while headPicture loads and in its place when headPicture is
        // empty.
        ImageBindingAdapter.setImageUri(avatar, value(vm.headPicture), value(vm.profileDrawable), 1, 0, 0, 0);
        text(nickname, value(vm.nickname));
        text(constellation, value(vm.constellation));
        // A resource id, not text: is(vm.male) true picks the male string, anything else the
        // female one.
        sex.setText(is(vm.male) ? R.string.di_screen_male : R.string.di_screen_female);
        click(birthRecord, vm.birthRecordCommand);
        click(dreams, vm.dreamListCommand);
        click(orders, vm.orderListCommand);
        click(vows, vm.vowsCommand);
        click(feedback, vm.feedbackCommand);
        click(share, vm.refreshCommand);
        click(setting, vm.settingCommand);
    }
}
