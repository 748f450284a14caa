/*
 * Casts six views from slots 1 to 6. bind then ties the phone field to phoneNumber, sets the error
 * text and the login button's alpha, and attaches a command to each of four click targets.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DILoginActivityViewModel;

/**
 * Binds the login layout: the phone field both ways to loginVm.phoneNumber, the error line, the
 * button dimmed until the number is complete, and the close, reset, login and agreement commands.
 */
public class ActivityLoginBinding extends VmBinding<DILoginActivityViewModel> {
    /**
     * Public, so code outside the binding can reach the phone field.
     */
    @NonNull
    public final EditText phoneEdit;
    private final View closeView;
    private final View resetView;
    private final TextView errorText;
    private final View loginButton;
    private final View agreementView;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.loginViewModel, bindings);
        closeView = (View) bindings[1];
        phoneEdit = (EditText) bindings[2];
        resetView = (View) bindings[3];
        errorText = (TextView) bindings[4];
        loginButton = (View) bindings[5];
        agreementView = (View) bindings[6];
    }

    @Override
    protected void bind(DILoginActivityViewModel vm) {
        input(phoneEdit, vm.phoneNumber);
        // A false buttonEnabled gives half alpha; only the alpha follows it here, and this method
        // does not set the view's enabled state.
        loginButton.setAlpha(is(vm.buttonEnabled) ? 1f : 0.5f);
        text(errorText, value(vm.errorMessage));
        click(closeView, vm.closeCommand);
        click(resetView, vm.resetCommand);
        // The login click goes through ViewBindingAdapter2 with a true flag, as the save button
        // does on the second guide screen.
        ViewBindingAdapter2.onClickCommand(loginButton, vm.loginCommand, true);
        click(agreementView, vm.userAgreementCommand);
    }
}
