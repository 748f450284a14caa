/*
 * Keeps the birth record screen in step with a DIBirthRecordActivityViewModel. Four observable
 * fields of the model, namely the menu listener, nickname, avatar URL and list visibility, are
 * registered in fixed slots. Their changes, and any model replacement, set bits under the instance
 * lock and request a rebind. executeBindings then takes the bits, rereads only the matching
 * members and updates the list visibility, toolbar menu listener, right container click command,
 * avatar image and user name text. The constructor maps six views and finishes with invalidateAll,
 * so everything binds once.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admvvm.frame.widget.BaseToolBar;
import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIBirthRecordActivityViewModel;

/**
 * Binds the birth record layout to a DIBirthRecordActivityViewModel. Dirty bits: 0x1
 * menuClickListener, 0x2 nickname, 0x4 headPictureUrl, 0x8 emptyVisibility, 0x10 view model replaced,
 * 0x20 full rebind. Each block's mask is its own bit plus 0x10 and 0x20.
 */
public class BirthRecordActivityBindingImpl extends BirthRecordActivityBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * No views are looked up by id for this layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // one bit per binding part that still has to be rebound
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout leftContainer;
    @NonNull
    private final LinearLayout rightContainer;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final TextView userNameView;

    public BirthRecordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers indexes 0 through 5, and index 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private BirthRecordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 menuClickListener, 1 nickname, 2 headPictureUrl, 3
        // emptyVisibility. These must match onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[5]
            , (BaseToolBar) bindings[1]
            );
        this.recordList.setTag(null);
        this.toolbar.setTag(null);
        // The root view at index 0 is kept as leftContainer.
        this.leftContainer = (LinearLayout) bindings[0];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) bindings[2];
        this.rightContainer.setTag(null);
        this.avatar = (ImageView) bindings[3];
        this.avatar.setTag(null);
        this.userNameView = (TextView) bindings[4];
        this.userNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every block mask (0x30, 0x31, 0x32, 0x34, 0x38), so this single bit
                // rebinds everything.
                mDirtyFlags = 0x20L;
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
        // Any id other than recordVm returns false and changes nothing.
        if (BR.recordVm == variableId) {
            setRecordVm((DIBirthRecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordVm(@Nullable DIBirthRecordActivityViewModel RecordVm) {
        // 0x10 is also in every mask, so a new model, or null, refreshes all five outputs and
        // moves all four registrations.
        this.mRecordVm = RecordVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.recordVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on its slot always being registered with the same field type.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordVmMenuClickListener((android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener>) object, fieldId);
            case 1 :
                return onChangeRecordVmNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRecordVmHeadPictureUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRecordVmEmptyVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordVmMenuClickListener(android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener> RecordVmMenuClickListener, int fieldId) {
        // Only BR._all, the id ObservableField.set reports, marks the menu listener dirty. Other
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeRecordVmNickname(android.databinding.ObservableField<java.lang.String> RecordVmNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeRecordVmHeadPictureUrl(android.databinding.ObservableField<java.lang.String> RecordVmHeadPictureUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeRecordVmEmptyVisibility(android.databinding.ObservableField<java.lang.Integer> RecordVmEmptyVisibility, int fieldId) {
        // Example: setting a new emptyVisibility value gives 0x8. Only the 0x38 blocks match it,
        // so only recordList's visibility is applied again.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and zeroed in one locked step, so an update made while the views
        // change starts a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String recordVmNicknameGet = null;
        android.databinding.ObservableField<java.lang.String> recordVmHeadPictureUrl = null;
        android.databinding.ObservableField<android.support.v7.widget.Toolbar.OnMenuItemClickListener> recordVmMenuClickListener = null;
        java.lang.String recordVmHeadPictureUrlGet = null;
        android.databinding.ObservableField<java.lang.Integer> recordVmEmptyVisibility = null;
        DIBirthRecordActivityViewModel recordVm = mRecordVm;
        android.databinding.ObservableField<java.lang.String> recordVmNickname = null;
        int androidDatabindingViewDataBindingSafeUnboxRecordVmEmptyVisibilityGet = 0;
        java.lang.Integer recordVmEmptyVisibilityGet = null;
        android.support.v7.widget.Toolbar.OnMenuItemClickListener recordVmMenuClickListenerGet = null;
        BindingCommand recordVmConfirmCommand = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // confirmCommand is a plain field, so only 0x10 or 0x20 rereads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    // With a null model the command stays null and is passed to the adapter as
                    // null.
                    if (recordVm != null) {
                        // read recordVm.confirmCommand
                        recordVmConfirmCommand = recordVm.confirmCommand;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (recordVm != null) {
                        // read recordVm.menuClickListener
                        recordVmMenuClickListener = recordVm.menuClickListener;
                    }
                    // Registered even when null, so an old model's field stops triggering rebinds.
                    updateRegistration(0, recordVmMenuClickListener);


                    if (recordVmMenuClickListener != null) {
                        // read recordVm.menuClickListener.get()
                        recordVmMenuClickListenerGet = recordVmMenuClickListener.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (recordVm != null) {
                        // read recordVm.nickname
                        recordVmNickname = recordVm.nickname;
                    }
                    updateRegistration(1, recordVmNickname);


                    if (recordVmNickname != null) {
                        // read recordVm.nickname.get()
                        recordVmNicknameGet = recordVmNickname.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (recordVm != null) {
                        // read recordVm.headPictureUrl
                        recordVmHeadPictureUrl = recordVm.headPictureUrl;
                    }
                    updateRegistration(2, recordVmHeadPictureUrl);


                    if (recordVmHeadPictureUrl != null) {
                        // read recordVm.headPictureUrl.get()
                        recordVmHeadPictureUrlGet = recordVmHeadPictureUrl.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (recordVm != null) {
                        // read recordVm.emptyVisibility
                        recordVmEmptyVisibility = recordVm.emptyVisibility;
                    }
                    updateRegistration(3, recordVmEmptyVisibility);


                    if (recordVmEmptyVisibility != null) {
                        // read recordVm.emptyVisibility.get()
                        recordVmEmptyVisibilityGet = recordVmEmptyVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(recordVm.emptyVisibility.get())
                    androidDatabindingViewDataBindingSafeUnboxRecordVmEmptyVisibilityGet = ViewDataBinding.safeUnbox(recordVmEmptyVisibilityGet);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // safeUnbox yields 0 for a missing value, and 0 is View.VISIBLE, so the list is shown
            // when the model or its field is null.
            this.recordList.setVisibility(androidDatabindingViewDataBindingSafeUnboxRecordVmEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null listener is passed on unchanged.
            ToolBarBindingAdapter.setOnMenuItemClickListener(this.toolbar, recordVmMenuClickListenerGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Only rightContainer gets a click command. leftContainer, the root, gets none.
            ViewBindingAdapter2.onClickCommand(this.rightContainer, recordVmConfirmCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs when headPictureUrl or the view model changes. A null URL is passed on, and no
            // placeholder drawable is given.
            ImageBindingAdapter.setImageUri(this.avatar, recordVmHeadPictureUrlGet, null, 1, 0, 0, 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null nickname value reaches setText as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, recordVmNicknameGet);
        }
    }

}
