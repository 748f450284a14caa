package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BindingVariableIds;
import com.zendaren.module.ui.viewmodel.DILoginSecondActivityViewModel;
import com.zendaren.module.ui.widget.VerificationCodeEditText;
import com.zendaren.module.utils.BindingAdapters;

/**
 * Binds the code screen: the phone the code went to, the code input (its lines turn red on an
 * error), the error line, the resend link with its countdown and the agreement link.
 */
public class ActivityLoginSecondBinding extends ViewDataBinding {
    @NonNull
    public final VerificationCodeEditText codeEdit;
    private final TextView phoneText;
    private final TextView errorText;
    private final TextView resendView;
    private final View agreementView;
    private DILoginSecondActivityViewModel loginSecondVm;

    public ActivityLoginSecondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ActivityLoginSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6);
        this.phoneText = (TextView) bindings[1];
        this.codeEdit = (VerificationCodeEditText) bindings[2];
        this.errorText = (TextView) bindings[3];
        this.resendView = (TextView) bindings[4];
        this.agreementView = (View) bindings[5];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariableIds.loginSecondViewModel != variableId) {
            return false;
        }
        this.loginSecondVm = (DILoginSecondActivityViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DILoginSecondActivityViewModel vm = this.loginSecondVm;
        ObservableField<String> phone = vm == null ? null : vm.phone;
        ObservableField<String> code = vm == null ? null : vm.code;
        ObservableField<String> error = vm == null ? null : vm.errorMessage;
        ObservableBoolean errorVisible = vm == null ? null : vm.errorVisible;
        ObservableField<String> countdown = vm == null ? null : vm.countdownText;
        ObservableBoolean codeEnabled = vm == null ? null : vm.codeButtonEnabled;
        updateRegistration(0, phone);
        updateRegistration(1, code);
        updateRegistration(2, error);
        updateRegistration(3, errorVisible);
        updateRegistration(4, countdown);
        updateRegistration(5, codeEnabled);
        boolean isError = errorVisible != null && errorVisible.get();
        TextViewBindingAdapter.setText(this.phoneText, phone == null ? null : phone.get());
        TextViewBindingAdapter.setText(this.codeEdit, code == null ? null : code.get());
        BindingAdapters.setCodeEditext(this.codeEdit, isError);
        TextViewBindingAdapter.setText(this.errorText, error == null ? null : error.get());
        this.errorText.setVisibility(isError ? View.VISIBLE : View.GONE);
        if (countdown != null && countdown.get() != null) {
            this.resendView.setText(countdown.get());
        }
        this.resendView.setEnabled(codeEnabled != null && codeEnabled.get());
        ViewBindingAdapter2.onClickCommand(this.resendView, vm == null ? null : vm.sendCodeCommand, true);
        ViewBindingAdapter2.onClickCommand(this.agreementView, vm == null ? null : vm.agreementCommand, false);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
