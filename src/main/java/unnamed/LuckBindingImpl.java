/*
 * Keeps the luck screen's ViewPager in step with a DILuckActivityViewModel. Setting the view model
 * or changing its observed items list sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads items, itemBinding and itemBind,
 * re-registers the list listener and resets the pager adapter. All three bits share the 0x7 mask,
 * so any one of them redoes the whole adapter call.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DILuckActivityViewModel;

/**
 * Binds the luck layout by paging luckVm.items into the ViewPager. The MagicIndicator tab is
 * only looked up by id and never bound here.
 */
public class LuckBindingImpl extends LuckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.di_luck_tab, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LuckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, slot 1 the tagged ViewPager,
        // and slot 2 the view whose id viewIds maps to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private LuckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot. Slot 0 tracks luckVm.items and matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[1]
            );
        // Bound views have their layout tags cleared once captured, and invalidateAll at the end
        // sets bit 0x4 so the first pass runs every binding.
        this.viewPager.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because 0x4
                // already falls inside the 0x7 mask that gates every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.luckVm == variableId) {
            setLuckVm((DILuckActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLuckVm(@Nullable DILuckActivityViewModel LuckVm) {
        this.luckVm = LuckVm;
        synchronized(this) {
            // Only marks the view model as changed; the listener on its items list is attached
            // later, in executeBindings, through updateRegistration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.luckVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLuckVmItems((ObservableList<LuckListViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLuckVmItems(ObservableList<LuckListViewModel> LuckVmItems, int fieldId) {
        // List changes reach this slot with fieldId BR._all; returning true makes the base class
        // request a rebind, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits inside the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        DILuckActivityViewModel luckVm = this.luckVm;
        ObservableList<LuckListViewModel> luckVmItems = null;
        me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter<LuckListViewModel> luckVmItemBinding = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<LuckListViewModel> luckVmItemBind = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (luckVm != null) {
                    // read luckVm.items
                    luckVmItems = luckVm.items;
                    // read luckVm.itemBinding
                    luckVmItemBinding = luckVm.itemBinding;
                    // read luckVm.itemBind
                    luckVmItemBind = luckVm.itemBind;
                }
                // With a null view model this passes null, which drops the listener on the
                // previous items list.
                updateRegistration(0, luckVmItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an items change sets 0x1, and 0x1 & 0x7 is nonzero, so this runs again with
            // the same list; luckVm.itemBinding goes in as the pager adapter argument and itemBind
            // is wrapped by toItemBinding.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(luckVmItemBind), luckVmItems, luckVmItemBinding, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): luckVm.items
        flag 1 (0x2L): luckVm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
