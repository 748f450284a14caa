/*
 * Declares the typed binding for the birth record layout. It exposes the record list and toolbar
 * as fields assigned once in the constructor and holds the bindable mRecordVm slot. Every inflate
 * overload routes to DataBindingUtil.inflate with di_activity_birth_record, using the default
 * component when none is given and, in the short forms, no parent and no attach. The bind
 * overloads wrap a view that already exists.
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

import com.admvvm.frame.widget.BaseToolBar;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIBirthRecordActivityViewModel;

public abstract class BirthRecordActivityBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recordList;
    // variables
  @Bindable
  protected DIBirthRecordActivityViewModel mRecordVm;
  @NonNull
  public final BaseToolBar toolbar;

  /**
   * localFieldCount is the number of observable slots the subclass registers. recordList and
   * toolbar come from its mapped bindings array.
   */
  protected BirthRecordActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , RecyclerView recordList
      , BaseToolBar toolbar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.recordList = recordList;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and request a rebind. Null is accepted.
   */
  public abstract void setRecordVm(@Nullable DIBirthRecordActivityViewModel RecordVm);

  @Nullable
  public DIBirthRecordActivityViewModel getRecordVm() {
    // Null until setRecordVm is first called.
    return mRecordVm;
  }

  @NonNull
  public static BirthRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BirthRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument only fixes the generic return type.
    return DataBindingUtil.<BirthRecordActivityBinding>inflate(inflater, R.layout.di_activity_birth_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static BirthRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BirthRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<BirthRecordActivityBinding>inflate(inflater, R.layout.di_activity_birth_record, null, false, bindingComponent);
  }
  public static BirthRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static BirthRecordActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Yields this type only for a view inflated from di_activity_birth_record.
    return (BirthRecordActivityBinding)bind(bindingComponent, view, R.layout.di_activity_birth_record);
  }
}
