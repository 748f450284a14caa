/*
 * Keeps the analyze screen in step with a DIAstrolabeAnalyzeActivityViewModel. The model's items
 * list is the only observed value. Its changes and model replacements set dirty bits under the
 * instance lock, and executeBindings consumes those bits to reattach the recycler view adapter and
 * rebind five button click commands. The constructor maps eight views, hands the recycler view,
 * three buttons and the scroll view to the base class, keeps the root and two more buttons itself,
 * and forces a full first pass with invalidateAll.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIAstrolabeAnalyzeActivityViewModel;
import com.zendaren.module.ui.widget.CustomRecycleView;

/**
 * Binds the analyze layout to a DIAstrolabeAnalyzeActivityViewModel: a list adapter on the
 * recycler view and click commands on five buttons. Dirty bits: 0x1 means the observed
 * items changed, 0x2 means the view model was replaced, and 0x4 means everything must be
 * rebound.
 */
public class AstrolabeAnalyzeBinding extends AstrolabeAnalyzeBindingBase  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The scroll view is located by id and placed at index 7.
        sViewsWithIds.put(R.id.di_scroll, 7);
    }
    // one bit per binding part that still has to be rebound
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button firstButton;
    @NonNull
    private final Button secondButton;

    public AstrolabeAnalyzeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private AstrolabeAnalyzeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, registration 0, used for items.
        super(bindingComponent, root, 1
            , (CustomRecycleView) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (NestedScrollView) bindings[7]
            , (Button) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (Button) bindings[4];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[6];
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks used below, 0x7 and 0x6, contain it.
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
        // Any id other than analyzeVm returns false and leaves the stored model as it was.
        if (BR.analyzeVm == variableId) {
            setAnalyzeVm((DIAstrolabeAnalyzeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnalyzeVm(@Nullable DIAstrolabeAnalyzeActivityViewModel AnalyzeVm) {
        // 0x2 is in both masks, so a new model, or null, causes items, itemBinding and all five
        // commands to be read again.
        this.mAnalyzeVm = AnalyzeVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.analyzeVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration here, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAnalyzeVmItems((ObservableList<ThreeFieldViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnalyzeVmItems(ObservableList<ThreeFieldViewModel> AnalyzeVmItems, int fieldId) {
        // Only a BR._all notification sets 0x1. That bit matches only the 0x7 mask, so the adapter
        // is reset while the button commands stay as they are.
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
        // Bits are taken and zeroed under the lock, so a change made while the views update
        // schedules a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.databinding.ObservableList<ThreeFieldViewModel> analyzeVmItems = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<ThreeFieldViewModel> analyzeVmItemBinding = null;
        BindingCommand analyzeVmSelectTab2Command = null;
        BindingCommand analyzeVmSelectTab4Command = null;
        DIAstrolabeAnalyzeActivityViewModel analyzeVm = mAnalyzeVm;
        BindingCommand analyzeVmSelectTab0Command = null;
        BindingCommand analyzeVmSelectTab1Command = null;
        BindingCommand analyzeVmSelectTab3Command = null;

        // The outer check and the items read share the mask 0x7, so items and itemBinding are
        // reread for any pending bit.
        if ((dirtyFlags & 0x7L) != 0) {



                if (analyzeVm != null) {
                    // read analyzeVm.items
                    analyzeVmItems = analyzeVm.items;
                    // read analyzeVm.itemBinding
                    analyzeVmItemBinding = analyzeVm.itemBinding;
                }
                // Registered even with a null list, so the previous model's list stops notifying
                // this binding.
                updateRegistration(0, analyzeVmItems);


            // The commands are plain fields, reread only on model replacement or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (analyzeVm != null) {
                        // read analyzeVm.selectTab2Command
                        analyzeVmSelectTab2Command = analyzeVm.selectTab2Command;
                        // read analyzeVm.selectTab4Command
                        analyzeVmSelectTab4Command = analyzeVm.selectTab4Command;
                        // read analyzeVm.selectTab3Command
                        analyzeVmSelectTab3Command = analyzeVm.selectTab3Command;
                        // read analyzeVm.selectTab0Command
                        analyzeVmSelectTab0Command = analyzeVm.selectTab0Command;
                        // read analyzeVm.selectTab1Command
                        analyzeVmSelectTab1Command = analyzeVm.selectTab1Command;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an items change gives dirtyFlags 0x1. 0x1 & 0x7 is 1, so setAdapter runs
            // with the current list and item binding, while 0x1 & 0x6 is 0 and the buttons are
            // skipped. The last three arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(analyzeVmItemBinding), analyzeVmItems, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The tab commands are wired out of order: button1 gets tab 3, button2 tab 2, button3
            // tab 4, firstButton tab 0 and secondButton tab 1.
            ViewBindingAdapter2.onClickCommand(this.button1, analyzeVmSelectTab3Command, false);
            ViewBindingAdapter2.onClickCommand(this.button2, analyzeVmSelectTab2Command, false);
            ViewBindingAdapter2.onClickCommand(this.button3, analyzeVmSelectTab4Command, false);
            ViewBindingAdapter2.onClickCommand(this.firstButton, analyzeVmSelectTab0Command, false);
            ViewBindingAdapter2.onClickCommand(this.secondButton, analyzeVmSelectTab1Command, false);
        }
    }

}
