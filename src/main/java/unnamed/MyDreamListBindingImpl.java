/*
 * Binds a DIMyDreamListActivityViewModel to a RecyclerView of dreams and to the visibility of a
 * no-data frame. Slot 0 observes the dreams list and slot 1 the emptyVisibility field. Each
 * change, a new view model or invalidateAll sets its own bit, and executeBindings splits the work
 * into a list group (mask 0xd) and a visibility group (mask 0xe). The linear layout manager is set
 * only on invalidateAll's bit.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyDreamListActivityViewModel;

public class MyDreamListBindingImpl extends MyDreamListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // di_no_data resolves to slot 3, which the constructor hands over as emptyText; that view
        // is never bound afterwards.
        viewIds.put(R.id.di_no_data, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout noDataLayout;

    public MyDreamListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private MyDreamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is dreams and slot 1 is emptyVisibility, matching the
        // onFieldChange cases and updateRegistration indices. In bindings, slot 0 is the root,
        // slot 1 the RecyclerView and slot 2 the no-data FrameLayout.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.dreamList.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataLayout = (android.widget.FrameLayout) bindings[2];
        this.noDataLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both group masks and is the only bit that installs the layout
                // manager.
                mDirtyFlags = 0x8L;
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
        if (BR.dreamVm == variableId) {
            setDreamVm((DIMyDreamListActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDreamVm(@Nullable DIMyDreamListActivityViewModel DreamVm) {
        this.dreamVm = DreamVm;
        synchronized(this) {
            // Example: a new view model sets 0x4. Both 0x4 & 0xd and 0x4 & 0xe are nonzero, so
            // both groups re-read, but 0x4 & 0x8 is zero, so the layout manager is kept.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dreamVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A handler returning true makes the base class request a rebind; slots other than 0 and 1
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDreamVmDreams((ObservableList<TitleSubtitleViewModel>) object, fieldId);
            case 1 :
                return onChangeDreamVmEmptyVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDreamVmDreams(ObservableList<TitleSubtitleViewModel> DreamVmDreams, int fieldId) {
        // Only BR._all, sent for whole-field or list changes, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDreamVmEmptyVisibility(ObservableField<java.lang.Integer> DreamVmEmptyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Taking and clearing the bits under the lock lets a change during this pass set new
            // bits and request another pass.
            mDirtyFlags = 0;
        }
        int androidDatabindingViewDataBindingSafeUnboxDreamVmEmptyVisibilityGet = 0;
        me.tatarka.bindingcollectionadapter2.OnItemBind<TitleSubtitleViewModel> dreamVmDreamItemBind = null;
        ObservableList<TitleSubtitleViewModel> dreamVmDreams = null;
        android.databinding.ObservableField<java.lang.Integer> dreamVmEmptyVisibility = null;
        DIMyDreamListActivityViewModel dreamVm = this.dreamVm;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {



                    if (dreamVm != null) {
                        // read dreamVm.dreamItemBind
                        dreamVmDreamItemBind = dreamVm.dreamItemBind;
                        // read dreamVm.dreams
                        dreamVmDreams = dreamVm.dreams;
                    }
                    // Null when the view model is null, which drops the listener on the previous
                    // dreams list.
                    updateRegistration(0, dreamVmDreams);


            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (dreamVm != null) {
                        // read dreamVm.emptyVisibility
                        dreamVmEmptyVisibility = dreamVm.emptyVisibility;
                    }
                    updateRegistration(1, dreamVmEmptyVisibility);


                    // read dreamVm.emptyVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxDreamVmEmptyVisibilityGet = ViewDataBinding.safeUnbox(dreamVmEmptyVisibility != null ? dreamVmEmptyVisibility.get() : null);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, so swapping the view model keeps the existing layout
            // manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.dreamList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.dreamList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(dreamVmDreamItemBind), dreamVmDreams, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The frame's visibility comes straight from emptyVisibility, and safeUnbox turns a
            // missing field or value into 0.
            this.noDataLayout.setVisibility(androidDatabindingViewDataBindingSafeUnboxDreamVmEmptyVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dreamVm.dreams
        flag 1 (0x2L): dreamVm.emptyVisibility
        flag 2 (0x4L): dreamVm
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
