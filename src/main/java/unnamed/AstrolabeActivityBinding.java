/*
 * Declares the typed binding for the astrolabe activity layout: five view fields assigned once by
 * the constructor, a bindable view model slot, and static factories. Every inflate overload ends
 * in DataBindingUtil.inflate with di_activity_astrolabe; the shorter forms supply the default
 * component and, when no parent is given, inflate with no parent and without attaching. The bind
 * overloads wrap a view that is already inflated. Storing a new view model and scheduling the
 * rebind are left to the concrete subclass.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIAstrolabeActivityViewModel;
import com.zendaren.module.ui.widget.DrawView;
import com.zendaren.module.ui.widget.MaterialTabLayout;

public abstract class AstrolabeActivityBinding extends ViewDataBinding {
  // views
  @NonNull
  public final MaterialTabLayout tabLayout;
  @NonNull
  public final DrawView drawView;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final View menuPlaceholder;
  @NonNull
  public final TextView nickName;

  // variables
  @Bindable
  protected DIAstrolabeActivityViewModel mAstrolabeVm;

  /**
   * localFieldCount is the number of observable slots the subclass registers. The view arguments
   * are taken from that subclass's mapped bindings array, so each one must come from the array
   * index of the matching view.
   */
  protected AstrolabeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , MaterialTabLayout tabLayout
      , DrawView drawView
      , ImageView icon
      , View menuPlaceholder
      , TextView nickName
      ) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.drawView = drawView;
    this.icon = icon;
    this.menuPlaceholder = menuPlaceholder;
    this.nickName = nickName;
  }

  /**
   * Implementations store the value in mAstrolabeVm and request a rebind. Null is accepted, and
   * the bound views then receive null or 0.
   */
  public abstract void setAstrolabeVm(@Nullable DIAstrolabeActivityViewModel AstrolabeVm);

    @Nullable
  public DIAstrolabeActivityViewModel getAstrolabeVm() {
    // Returns the last value passed to setAstrolabeVm, or null if it has not been called yet.
    return mAstrolabeVm;
  }

    @NonNull
  public static AstrolabeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AstrolabeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.di_activity_astrolabe, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static AstrolabeActivityBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AstrolabeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.di_activity_astrolabe, null, false, bindingComponent);
  }
  public static AstrolabeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static AstrolabeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from di_activity_astrolabe.
    return (AstrolabeActivityBinding)bind(bindingComponent, view, R.layout.di_activity_astrolabe);
  }
}
