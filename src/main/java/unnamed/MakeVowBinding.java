/*
 * Declares the typed view references and the vowVm slot for the di_activity_make_vow layout, and
 * offers static entry points that inflate that layout or attach to a view already inflated from
 * it. The constructor only stores the views it is handed; a subclass supplies them from its own
 * lookup and implements setVowVm, which is where change tracking lives. Each inflate and bind
 * overload without a component falls back to DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admvvm.frame.widget.BaseToolBar;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIMakeVowActivityViewModel;

public abstract class MakeVowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final BaseToolBar toolBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView lightImage;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Writing this field directly skips the dirty marking that setVowVm performs in the subclass,
     * so the views would not refresh.
     */
    @Bindable
    protected DIMakeVowActivityViewModel vowVm;

    /**
     * Parameters come in a different order than the fields are declared, so a subclass must pass
     * views positionally to match this signature; localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected MakeVowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout bottomLayout
        , TextView titleText
        , ImageView lightImage
        , RecyclerView recyclerView
        , ImageView headerImage
        , LinearLayout contentLayout
        , BaseToolBar toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.lightImage = lightImage;
        this.recyclerView = recyclerView;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
    }
    public abstract void setVowVm(@Nullable DIMakeVowActivityViewModel vowVm);

    @Nullable
    public DIMakeVowActivityViewModel getVowVm() {
        return vowVm;
    }

    @NonNull
    public static MakeVowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MakeVowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MakeVowBinding>inflate(inflater, R.layout.di_activity_make_vow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MakeVowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MakeVowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached and gets no parent
        // layout params.
        return DataBindingUtil.<MakeVowBinding>inflate(inflater, R.layout.di_activity_make_vow, null, false, bindingComponent);
    }
    public static MakeVowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MakeVowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view already inflated from di_activity_make_vow; the
        // cast relies on that layout mapping to this class.
        return (MakeVowBinding)bind(bindingComponent, view, R.layout.di_activity_make_vow);
    }
}
