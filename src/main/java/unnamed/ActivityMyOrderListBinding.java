/*
 * Keeps the order list in step with its view model through dirty flags it manages itself.
 * setOrderVM marks bit 0x2 and a change to emptyVisibility marks bit 0x1, and each mark leads to a
 * rebind. executeBindings then clears the flags, re-reads the whole view model, registers for
 * emptyVisibility again and resets the list adapter.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIMyOrderListActivityViewModel;

/**
 * Binds the order list: the orders through the view model's item binding, and the empty text's
 * visibility from emptyVisibility.
 */
public class ActivityMyOrderListBinding extends MyOrderListBinding {
    public ActivityMyOrderListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActivityMyOrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to find these views, then tags the root so the
        // binding can be found from it.
        this.orderList.setTag(null);
        this.emptyText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the view model bit is enough, because executeBindings redraws
            // everything whichever bit is set.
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
        // Any other variable id is refused with false, and the current view model is left
        // unchanged.
        if (BR.myOrderListViewModel != variableId) {
            return false;
        }
        setOrderVM((DIMyOrderListActivityViewModel) variable);
        return true;
    }

    @Override
    public void setOrderVM(@Nullable DIMyOrderListActivityViewModel orderVM) {
        this.orderVm = orderVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the emptyVisibility registration made in executeBindings. Only a
        // whole-field notice, like the one ObservableField.set sends, marks it dirty.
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
            // The flags are cleared before the reads below. A change that arrives during binding
            // therefore leaves a fresh flag and causes another rebind.
            mDirtyFlags = 0;
        }
        DIMyOrderListActivityViewModel vm = this.orderVm;
        ObservableField<Integer> emptyVisibility = vm == null ? null : vm.emptyVisibility;
        updateRegistration(0, emptyVisibility);
        // safeUnbox turns a missing view model or field value into 0, which is View.VISIBLE, so
        // the empty text shows until a value arrives.
        this.emptyText.setVisibility(safeUnbox(emptyVisibility == null ? null : emptyVisibility.get()));
        // With no view model, the list keeps whatever adapter it had before.
        if (vm != null) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.orderList,
                    me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vm.itemBinding), vm.orders,
                    null, null, null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
