package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.caldelia.app.BR;
import com.caldelia.app.R;

/**
 * Binds the intro layout: the pager pages through introVm.items, and the button runs
 * introVm.finishCommand.
 */
public class DiFragmentIntroductionBinding extends ViewDataBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.di_intro_dot_layout, 3);
    }
    @NonNull
    public final ViewPager introPager;
    @NonNull
    public final View bottomButton;
    private com.caldelia.app.view.viewmodel.DIFragmentIntroductionViewModel introVm;

    public DiFragmentIntroductionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private DiFragmentIntroductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.introPager = (ViewPager) bindings[1];
        this.introPager.setTag(null);
        this.bottomButton = (View) bindings[2];
        this.bottomButton.setTag(null);
        ((View) bindings[0]).setTag(null);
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
        if (BR.introVm != variableId) {
            return false;
        }
        this.introVm = (com.caldelia.app.view.viewmodel.DIFragmentIntroductionViewModel) variable;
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
        com.caldelia.app.view.viewmodel.DIFragmentIntroductionViewModel vm = this.introVm;
        ObservableList<com.caldelia.app.view.viewmodel.DIIntroductionItemViewModel> items = vm == null ? null : vm.items;
        updateRegistration(0, items);
        me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.introPager,
                vm == null ? null : me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vm.itemBinding),
                items, vm == null ? null : vm.adapter, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        ViewBindingAdapter2.onClickCommand(this.bottomButton, vm == null ? null : vm.finishCommand, false);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
