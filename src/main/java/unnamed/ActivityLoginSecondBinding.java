/*
 * Each bind reads the login code view model into five mapped views at fixed indexes 1 to 5 of the
 * array that mapBindings fills. The texts are set first. Then the error flag sets both the code
 * input's style and the error line's visibility. Last come the resend link's text, its enabled
 * state and its click command, then the agreement click.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DILoginSecondActivityViewModel;
import com.zendaren.module.ui.widget.VerificationCodeEditText;
import com.zendaren.module.utils.BindingAdapters;

/**
 * Binds the code screen: the phone the code went to, the code input (its lines turn red on an
 * error), the error line, the resend link with its countdown and the agreement link.
 */
public class ActivityLoginSecondBinding extends VmBinding<DILoginSecondActivityViewModel> {
    @NonNull
    public final VerificationCodeEditText codeEdit;
    private final TextView phoneText;
    private final TextView errorText;
    private final TextView resendView;
    private final View agreementView;

    public ActivityLoginSecondBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped, but slot 0 is never read here, so the five views sit at indexes 1
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ActivityLoginSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.loginSecondViewModel, bindings);
        phoneText = (TextView) bindings[1];
        codeEdit = (VerificationCodeEditText) bindings[2];
        errorText = (TextView) bindings[3];
        resendView = (TextView) bindings[4];
        agreementView = (View) bindings[5];
    }

    @Override
    protected void bind(DILoginSecondActivityViewModel vm) {
        text(phoneText, value(vm.phone));
        text(codeEdit, value(vm.code));
        text(errorText, value(vm.errorMessage));
        // One error flag feeds both the input's style and the error line, so the two can never
        // disagree.
        boolean isError = is(vm.errorVisible);
        BindingAdapters.setCodeEditext(codeEdit, isError);
        errorText.setVisibility(isError ? View.VISIBLE : View.GONE);
        String countdown = value(vm.countdownText);
        // When there is no countdown text, the link keeps whatever text it last had.
        if (countdown != null) {
            resendView.setText(countdown);
        }
        resendView.setEnabled(is(vm.codeButtonEnabled));
        ViewBindingAdapter2.onClickCommand(resendView, vm.sendCodeCommand, true);
        click(agreementView, vm.agreementCommand);
    }
}
