/*
 * Casts six views from slots 1 to 6, and bind then connects them. The nickname field is tied to
 * nickName through input, the avatar gets a URI and a fallback drawable, and four views run
 * commands on click.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIGuideInfoTwoActivityViewModel;

/**
 * Binds the second guide screen: the round avatar from headPicture (headPicDrawable in its
 * place), the nickname field both ways, and the close, random nickname, save and skip commands.
 */
public class ActivityGuideInfoTwoBinding extends VmBinding<DIGuideInfoTwoActivityViewModel> {
    /**
     * Public, so code outside the binding can reach the avatar; the other views stay private.
     */
    @NonNull
    public final ImageView avatar;
    private final View closeView;
    private final EditText nickEdit;
    private final View randomView;
    private final View saveButton;
    private final View skipView;

    public ActivityGuideInfoTwoBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the last slot read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityGuideInfoTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.guideInfoTwoViewModel, bindings);
        closeView = (View) bindings[1];
        avatar = (ImageView) bindings[2];
        nickEdit = (EditText) bindings[3];
        randomView = (View) bindings[4];
        saveButton = (View) bindings[5];
        skipView = (View) bindings[6];
    }

    @Override
    protected void bind(DIGuideInfoTwoActivityViewModel vm) {
        input(nickEdit, vm.nickName);
        ImageBindingAdapter.setImageUri(avatar, value(vm.headPicture), value(vm.headPicDrawable), 1, 0, 0, 0);
        click(closeView, vm.closeCommand);
        click(randomView, vm.randomNickCommand);
        // The save click goes through ViewBindingAdapter2 with a true flag, unlike the other
        // clicks, which go through click.
        ViewBindingAdapter2.onClickCommand(saveButton, vm.saveCommand, true);
        click(skipView, vm.skipCommand);
    }
}
