package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.caldelia.app.BR;
import com.caldelia.app.view.viewmodel.DIIntroductionItemViewModel;

/**
 * Binds one intro page: its image shows itemVm.image.
 */
public class DiItemIntroductionViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    private DIIntroductionItemViewModel itemVm;

    public DiItemIntroductionViewpagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DiItemIntroductionViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);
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
        if (BR.itemVm != variableId) {
            return false;
        }
        this.itemVm = (DIIntroductionItemViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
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
        ObservableField<Drawable> image = itemVm == null ? null : itemVm.image;
        updateRegistration(0, image);
        this.image.setImageDrawable(image == null ? null : image.get());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
