/*
 * Holds the typed views dreamList and emptyText and the dreamVm slot for the
 * di_activity_my_dream_list layout, with static inflate and bind entry points. A subclass passes
 * in the views and implements setDreamVm; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMyDreamListActivityViewModel;

public abstract class MyDreamListBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView dreamList;
    @Bindable
    protected DIMyDreamListActivityViewModel dreamVm;

    /**
     * Views arrive already looked up; this only stores them after the base class has sized its
     * observed-field table with localFieldCount.
     */
    protected MyDreamListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView dreamList
        , TextView emptyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dreamList = dreamList;
        this.emptyText = emptyText;
    }
    public abstract void setDreamVm(@Nullable DIMyDreamListActivityViewModel dreamVm);

    /**
     * Returns whatever setDreamVm last stored, or null before any call.
     */
    @Nullable
    public DIMyDreamListActivityViewModel getDreamVm() {
        return dreamVm;
    }

    @NonNull
    public static MyDreamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyDreamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout params.
        return DataBindingUtil.<MyDreamListBinding>inflate(inflater, R.layout.di_activity_my_dream_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyDreamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyDreamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The returned root is not attached to any parent.
        return DataBindingUtil.<MyDreamListBinding>inflate(inflater, R.layout.di_activity_my_dream_list, null, false, bindingComponent);
    }
    public static MyDreamListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyDreamListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view inflated from di_activity_my_dream_list; the
        // cast relies on that layout mapping to this class.
        return (MyDreamListBinding)bind(bindingComponent, view, R.layout.di_activity_my_dream_list);
    }
}
