/*
 * Holds the typed views orderList and emptyText and the orderVm slot for the
 * di_activity_my_order_list layout, with static inflate and bind entry points that use
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass supplies the views
 * and implements setOrderVM.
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
import com.zendaren.module.ui.viewmodel.DIMyOrderListActivityViewModel;

public abstract class MyOrderListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView orderList;
    @NonNull
    public final TextView emptyText;
    /**
     * Stored under the name orderVm, while the accessors are named setOrderVM and getOrderVM.
     */
    @Bindable
    protected DIMyOrderListActivityViewModel orderVm;

    /**
     * Only stores the views after the base class sizes its observed-field table with
     * localFieldCount; the expected order is orderList, then emptyText.
     */
    protected MyOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView orderList
        , TextView emptyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.orderList = orderList;
        this.emptyText = emptyText;
    }
    public abstract void setOrderVM(@Nullable DIMyOrderListActivityViewModel orderVM);

    @Nullable
    public DIMyOrderListActivityViewModel getOrderVM() {
        return orderVm;
    }

    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; either way root can supply
        // layout params.
        return DataBindingUtil.<MyOrderListBinding>inflate(inflater, R.layout.di_activity_my_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view is detached and has no parent layout params.
        return DataBindingUtil.<MyOrderListBinding>inflate(inflater, R.layout.di_activity_my_order_list, null, false, bindingComponent);
    }
    public static MyOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view inflated from di_activity_my_order_list; the
        // cast relies on that layout mapping to this class.
        return (MyOrderListBinding)bind(bindingComponent, view, R.layout.di_activity_my_order_list);
    }
}
