package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaren.module.BindingVariableIds;
import com.zendaren.module.ui.viewmodel.DILoginActivityViewModel;

/**
 * Binds the login layout: the phone field both ways to loginVm.phoneNumber, the error line, the
 * button's enabled state and the close, reset, login and agreement commands.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText phoneEdit;
    private final View closeView;
    private final View resetView;
    private final TextView errorText;
    private final View loginButton;
    private final View agreementView;
    private DILoginActivityViewModel loginVm;

    public ActivityLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.closeView = (View) bindings[1];
        this.phoneEdit = (EditText) bindings[2];
        this.resetView = (View) bindings[3];
        this.errorText = (TextView) bindings[4];
        this.loginButton = (View) bindings[5];
        this.agreementView = (View) bindings[6];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loginVm != null) {
                    loginVm.phoneNumber.set(s.toString());
                }
            }
        });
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
        if (BindingVariableIds.loginViewModel != variableId) {
            return false;
        }
        this.loginVm = (DILoginActivityViewModel) variable;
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
        DILoginActivityViewModel vm = this.loginVm;
        ObservableField<String> phone = vm == null ? null : vm.phoneNumber;
        ObservableBoolean enabled = vm == null ? null : vm.buttonEnabled;
        ObservableField<String> error = vm == null ? null : vm.errorMessage;
        updateRegistration(0, phone);
        updateRegistration(1, enabled);
        updateRegistration(2, error);
        TextViewBindingAdapter.setText(this.phoneEdit, phone == null ? null : phone.get());
        this.loginButton.setAlpha(enabled != null && enabled.get() ? 1f : 0.5f);
        TextViewBindingAdapter.setText(this.errorText, error == null ? null : error.get());
        ViewBindingAdapter2.onClickCommand(this.closeView, vm == null ? null : vm.closeCommand, false);
        ViewBindingAdapter2.onClickCommand(this.resetView, vm == null ? null : vm.resetCommand, false);
        ViewBindingAdapter2.onClickCommand(this.loginButton, vm == null ? null : vm.loginCommand, true);
        ViewBindingAdapter2.onClickCommand(this.agreementView, vm == null ? null : vm.userAgreementCommand, false);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
