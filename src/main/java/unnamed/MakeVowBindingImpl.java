/*
 * Binds a DIMakeVowActivityViewModel to the make-vow screen: a RecyclerView of wish columns, a
 * ViewFlipper fed with strings, a click command on the title text, and the list's visibility. Each
 * of three observable fields on the view model owns a local field slot and a dirty bit, and the
 * view model itself and invalidateAll own two more bits. executeBindings takes the bits, re-reads
 * only the groups whose mask they hit, re-registers those observables and then writes the matching
 * views, so a change to one list does not redo the other views.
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
import com.zendaren.module.ui.viewmodel.DIMakeVowActivityViewModel;
import com.zendaren.module.ui.viewmodel.WishItemViewModel;

public class MakeVowBindingImpl extends MakeVowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // These ids fill slots 4 to 8 of the bindings array; slots 1 to 3 are views found by
        // layout tag, and slot 0 is the root.
        viewIds.put(R.id.di_wish_header, 4);
        viewIds.put(R.id.di_move_img, 5);
        viewIds.put(R.id.di_deng_long, 6);
        viewIds.put(R.id.di_img_header, 7);
        viewIds.put(R.id.di_bottom_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ViewFlipper viewFlipper;

    public MakeVowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private MakeVowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 is emptyVisibility, 1 is flipperItems, 2 is wishColumns. These
        // must match both the onFieldChange cases and the updateRegistration indices.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.admvvm.frame.widget.BaseToolBar) bindings[4]
            );
        // Tags are cleared on the four views mapped by tag, and invalidateAll at the end sets 0x10
        // so the first pass hits every mask.
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewFlipper = (android.widget.ViewFlipper) bindings[2];
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every group mask used in executeBindings (0x19, 0x18, 0x1a,
                // 0x1c), so this single bit refreshes all views.
                mDirtyFlags = 0x10L;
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
        if (BR.vowVm == variableId) {
            setVowVm((DIMakeVowActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVowVm(@Nullable DIMakeVowActivityViewModel VowVm) {
        this.vowVm = VowVm;
        synchronized(this) {
            // Bit 0x8 is also in every group mask, so a new view model re-reads and re-registers
            // all three observables and rewrites every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vowVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from a handler makes the base class request a rebind; an unknown slot
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVowVmEmptyVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVowVmFlipperItems((ObservableList<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVowVmWishColumns((ObservableList<WishItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVowVmEmptyVisibility(ObservableField<java.lang.Integer> VowVmEmptyVisibility, int fieldId) {
        // Only BR._all, the id sent for a whole-field or list change, marks the bit; any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVowVmFlipperItems(ObservableList<java.lang.String> VowVmFlipperItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVowVmWishColumns(ObservableList<WishItemViewModel> VowVmWishColumns, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Bits are taken and cleared under the lock, so a change during this pass sets new
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }
        int androidDatabindingViewDataBindingSafeUnboxVowVmEmptyVisibilityGet = 0;
        DIMakeVowActivityViewModel vowVm = this.vowVm;
        BindingCommand vowVmVowPoolCommand = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<WishItemViewModel> vowVmWishItemBinding = null;
        ObservableList<String> vowVmFlipperItems = null;
        android.databinding.ObservableField<java.lang.Integer> vowVmEmptyVisibility = null;
        ObservableList<WishItemViewModel> vowVmWishColumns = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is emptyVisibility (0x1) plus vowVm (0x8) plus invalidateAll (0x10). A null field or
            // null value unboxes to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (vowVm != null) {
                        // read vowVm.emptyVisibility
                        vowVmEmptyVisibility = vowVm.emptyVisibility;
                    }
                    updateRegistration(0, vowVmEmptyVisibility);


                    // read vowVm.emptyVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxVowVmEmptyVisibilityGet = ViewDataBinding.safeUnbox(vowVmEmptyVisibility != null ? vowVmEmptyVisibility.get() : null);
            }
            // vowPoolCommand is a plain field with no observer, so it is read again only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (vowVm != null) {
                        // read vowVm.vowPoolCommand
                        vowVmVowPoolCommand = vowVm.vowPoolCommand;
                    }


            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (vowVm != null) {
                        // read vowVm.flipperItems
                        vowVmFlipperItems = vowVm.flipperItems;
                    }
                    // Passing null when there is no view model drops the listener on the previous
                    // flipper list.
                    updateRegistration(1, vowVmFlipperItems);


            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (vowVm != null) {
                        // read vowVm.wishItemBinding
                        vowVmWishItemBinding = vowVm.wishItemBinding;
                        // read vowVm.wishColumns
                        vowVmWishColumns = vowVm.wishColumns;
                    }
                    // wishItemBinding is read together with wishColumns, so a new item binding on
                    // the same view model is only picked up once 0x4, 0x8 or 0x10 is set.
                    updateRegistration(2, vowVmWishColumns);


            }
        }
        // Example: a wishColumns change sets only 0x4. Both 0x4 & 0x18 and 0x4 & 0x19 are zero, so
        // the click and the visibility stay as they are, while 0x4 & 0x1c is nonzero and the
        // adapter below is set again.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter2.onClickCommand(this.titleText, vowVmVowPoolCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // recyclerView takes the unboxed emptyVisibility value directly as its View visibility
            // constant.
            this.recyclerView.setVisibility(androidDatabindingViewDataBindingSafeUnboxVowVmEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The column list and its wrapped item binding go to the RecyclerView adapter call;
            // the three remaining arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vowVmWishItemBinding), vowVmWishColumns, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The flipper receives the list itself, possibly null, whenever 0x2, 0x8 or 0x10 is
            // set.
            com.zendaren.module.utils.BindingAdapters.setViewFlipperData(this.viewFlipper, vowVmFlipperItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vowVm.emptyVisibility
        flag 1 (0x2L): vowVm.flipperItems
        flag 2 (0x4L): vowVm.wishColumns
        flag 3 (0x8L): vowVm
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
