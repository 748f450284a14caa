package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendaren.module.BindingVariableIds;
import com.zendaren.module.ui.viewmodel.DIGuideInfoTwoActivityViewModel;

/**
 * Binds the second guide screen: the round avatar from guideVm.headPicture (headPicDrawable in
 * its place), the nickname field both ways, and the close, random nickname, save and skip
 * commands.
 */
public class ActivityGuideInfoTwoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    private final View closeView;
    private final EditText nickEdit;
    private final View randomView;
    private final View saveButton;
    private final View skipView;
    private DIGuideInfoTwoActivityViewModel guideVm;

    public ActivityGuideInfoTwoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivityGuideInfoTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.closeView = (View) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.nickEdit = (EditText) bindings[3];
        this.randomView = (View) bindings[4];
        this.saveButton = (View) bindings[5];
        this.skipView = (View) bindings[6];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (guideVm != null) {
                    guideVm.nickName.set(s.toString());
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
        if (BindingVariableIds.guideInfoTwoViewModel != variableId) {
            return false;
        }
        this.guideVm = (DIGuideInfoTwoActivityViewModel) variable;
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
        DIGuideInfoTwoActivityViewModel vm = this.guideVm;
        ObservableField<String> nickName = vm == null ? null : vm.nickName;
        ObservableField<String> picture = vm == null ? null : vm.headPicture;
        ObservableField<Drawable> pictureDrawable = vm == null ? null : vm.headPicDrawable;
        updateRegistration(0, nickName);
        updateRegistration(1, picture);
        updateRegistration(2, pictureDrawable);
        TextViewBindingAdapter.setText(this.nickEdit, nickName == null ? null : nickName.get());
        ImageBindingAdapter.setImageUri(this.avatar, picture == null ? null : picture.get(), pictureDrawable == null ? null : pictureDrawable.get(), 1, 0, 0, 0);
        ViewBindingAdapter2.onClickCommand(this.closeView, vm == null ? null : vm.closeCommand, false);
        ViewBindingAdapter2.onClickCommand(this.randomView, vm == null ? null : vm.randomNickCommand, false);
        ViewBindingAdapter2.onClickCommand(this.saveButton, vm == null ? null : vm.saveCommand, true);
        ViewBindingAdapter2.onClickCommand(this.skipView, vm == null ? null : vm.skipCommand, false);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
