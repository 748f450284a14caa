/*
 * Keeps the astrolabe screen's views in step with a DIAstrolabeActivityViewModel through a
 * dirty-bit scheme. setAstrolabeVm and the three change handlers only set bits under the instance
 * lock and ask for a rebind. executeBindings later takes and clears those bits in one step,
 * rereads only the model members whose masks match, re-registers the observable fields and pushes
 * the values into the views. The constructor maps ten views, passes five to the base class, keeps
 * five privately and ends with invalidateAll, so the first pass binds every output.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admvvm.frame.widget.BaseToolBar;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIAstrolabeActivityViewModel;
import com.zendaren.module.ui.widget.DrawView;
import com.zendaren.module.ui.widget.MaterialTabLayout;

/**
 * Binds the astrolabe activity layout to a DIAstrolabeActivityViewModel. Dirty bits: 0x1
 * arrowIcon, 0x2 menuItemClickListener, 0x4 nickname, 0x8 view model replaced, 0x10
 * full rebind. Each block's mask is its own bit plus 0x8 and 0x10.
 */
public class AstrolabeActivityBindingImpl extends AstrolabeActivityBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to indexes in the bindings array that mapBindings fills; indexes 7 to 9 are
     * located by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.di_menu_placeholder, 7);
        sViewsWithIds.put(R.id.di_astrolabe_tab, 8);
        sViewsWithIds.put(R.id.di_dra_view, 9);
    }
    // one bit per binding part that still has to be rebound
    private long mDirtyFlags = -1L;
    /**
     * The root sits at index 0. These private views carry bindings but are not exposed by the base
     * class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final BaseToolBar toolbar;
    @NonNull
    private final ImageView titleIcon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public AstrolabeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers indexes 0 through 9, the highest index used below being 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private AstrolabeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 arrowIcon, 1 menuItemClickListener, 2 nickname.
        // These indices must match the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (MaterialTabLayout) bindings[8]
            , (DrawView) bindings[9]
            , (ImageView) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once mapBindings has read it.
        this.icon.setTag(null);
        this.nickName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (BaseToolBar) bindings[1];
        this.toolbar.setTag(null);
        this.titleIcon = (ImageView) bindings[3];
        this.titleIcon.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll runs only after every
        // field is assigned, so the first executeBindings finds no unset view field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x10 lies in every block mask, so a full
                // rebind covers any bits that were already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after any setter call or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the astrolabeVm id is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.astrolabeVm == variableId) {
            setAstrolabeVm((DIAstrolabeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAstrolabeVm(@Nullable DIAstrolabeActivityViewModel AstrolabeVm) {
        // The field is written before the bit is set, so a pass that sees 0x8 also sees the new
        // model. Because 0x8 is in all four block masks, replacing the model refreshes every
        // output and moves every registration.
        this.mAstrolabeVm = AstrolabeVm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's own @Bindable astrolabeVm property.
        notifyPropertyChanged(BR.astrolabeVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAstrolabeVmArrowIcon((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAstrolabeVmMenuItemClickListener((android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener>) object, fieldId);
            case 2 :
                return onChangeAstrolabeVmNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAstrolabeVmArrowIcon(android.databinding.ObservableField<java.lang.Integer> AstrolabeVmArrowIcon, int fieldId) {
        // Only a notification carrying BR._all, the id that ObservableField.set reports, marks the
        // arrow icon dirty. Any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeAstrolabeVmMenuItemClickListener(android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener> AstrolabeVmMenuItemClickListener, int fieldId) {
        // Applies the same rule but sets 0x2, so only the toolbar listener read and its adapter
        // call run.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeAstrolabeVmNickname(android.databinding.ObservableField<java.lang.String> AstrolabeVmNickname, int fieldId) {
        // Sets 0x4, which matches only the nickname read and the setText block.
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
        // Copying and clearing the bits under one lock means a change that arrives during the view
        // updates below sets fresh bits and starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int androidDatabindingViewDataBindingSafeUnboxAstrolabeVmArrowIconGet = 0;
        android.databinding.ObservableField<java.lang.Integer> astrolabeVmArrowIcon = null;
        BindingCommand astrolabeVmInterpretationCommand = null;
        android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener> astrolabeVmMenuItemClickListener = null;
        BindingCommand astrolabeVmToggleArrowCommand = null;
        android.support.v7.widget.Toolbar.OnMenuItemClickListener astrolabeVmMenuItemClickListenerGet = null;
        java.lang.String astrolabeVmNicknameGet = null;
        DIAstrolabeActivityViewModel astrolabeVm = mAstrolabeVm;
        BindingCommand astrolabeVmAlloyPlateCommand = null;
        android.databinding.ObservableField<java.lang.String> astrolabeVmNickname = null;
        java.lang.Integer astrolabeVmArrowIconGet = null;

        // 0x1f is the union of all five bits. When none are pending, no model member is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: an arrowIcon change sets 0x1. Since 0x1 & 0x1a, 0x1 & 0x18 and 0x1
            // & 0x1c are all 0, only this block and the icon source update run.
            if ((dirtyFlags & 0x19L) != 0) {


                    // With a null model every read stays null, so the registrations are dropped
                    // and the views receive null, or 0 for the icon.
                    if (astrolabeVm != null) {
                        // read astrolabeVm.arrowIcon
                        astrolabeVmArrowIcon = astrolabeVm.arrowIcon;
                    }
                    // Slot 0 is registered even when the field is null, which detaches the
                    // listener from a previous model's arrowIcon. A new field reference moves the
                    // listener onto it.
                    updateRegistration(0, astrolabeVmArrowIcon);


                    if (astrolabeVmArrowIcon != null) {
                        // read astrolabeVm.arrowIcon.get()
                        astrolabeVmArrowIconGet = astrolabeVmArrowIcon.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(astrolabeVm.arrowIcon.get())
                    androidDatabindingViewDataBindingSafeUnboxAstrolabeVmArrowIconGet = ViewDataBinding.safeUnbox(astrolabeVmArrowIconGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (astrolabeVm != null) {
                        // read astrolabeVm.menuItemClickListener
                        astrolabeVmMenuItemClickListener = astrolabeVm.menuItemClickListener;
                    }
                    // Slot 1 must match case 1 in onFieldChange, or menu listener changes would
                    // mark the wrong bit.
                    updateRegistration(1, astrolabeVmMenuItemClickListener);


                    if (astrolabeVmMenuItemClickListener != null) {
                        // read astrolabeVm.menuItemClickListener.get()
                        astrolabeVmMenuItemClickListenerGet = astrolabeVmMenuItemClickListener.get();
                    }
            }
            // The three commands are plain fields with no registration, so only a model
            // replacement or a full rebind rereads them. Reassigning one on the same model sets no
            // bit.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (astrolabeVm != null) {
                        // read astrolabeVm.alloyPlateCommand
                        astrolabeVmAlloyPlateCommand = astrolabeVm.alloyPlateCommand;
                        // read astrolabeVm.interpretationCommand
                        astrolabeVmInterpretationCommand = astrolabeVm.interpretationCommand;
                        // read astrolabeVm.toggleArrowCommand
                        astrolabeVmToggleArrowCommand = astrolabeVm.toggleArrowCommand;
                    }
            }
            // Example: setting a new nickname string gives 0x4. 0x4 & 0x1c is nonzero, while 0x4 &
            // 0x19, 0x1a and 0x18 are all 0, so only this read and the setText below run.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (astrolabeVm != null) {
                        // read astrolabeVm.nickname
                        astrolabeVmNickname = astrolabeVm.nickname;
                    }
                    updateRegistration(2, astrolabeVmNickname);


                    if (astrolabeVmNickname != null) {
                        // read astrolabeVm.nickname.get()
                        astrolabeVmNicknameGet = astrolabeVmNickname.get();
                    }
            }
        }
        // Each of two commands drives two views: alloyPlateCommand serves the icon and title, and
        // toggleArrowCommand serves the nickname and title icon. Every call passes false as the
        // adapter's third argument.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter2.onClickCommand(this.icon, astrolabeVmAlloyPlateCommand, false);
            ViewBindingAdapter2.onClickCommand(this.nickName, astrolabeVmToggleArrowCommand, false);
            ViewBindingAdapter2.onClickCommand(this.titleIcon, astrolabeVmToggleArrowCommand, false);
            ViewBindingAdapter2.onClickCommand(this.titleView, astrolabeVmAlloyPlateCommand, false);
            ViewBindingAdapter2.onClickCommand(this.subtitleView, astrolabeVmInterpretationCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives null when the model or its nickname field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, astrolabeVmNicknameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null listener is passed on unchanged.
            ToolBarBindingAdapter.setOnMenuItemClickListener(this.toolbar, astrolabeVmMenuItemClickListenerGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox turns a null Integer into 0, so the adapter receives 0 when the model, the
            // field or its value is missing.
            ImageBindingAdapter.setSrc(this.titleIcon, androidDatabindingViewDataBindingSafeUnboxAstrolabeVmArrowIconGet);
        }
    }

}
