/*
 * On each bind, writes the cache size and the version through their string resources and shows the
 * badge only when hasUpdate is true. It ties the cache, update, about and logout views to their
 * commands. Six views are mapped, at slots 1 to 6.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DISettingViewModel;

/**
 * Binds the settings rows: clear cache with its size, check for updates with the version and the
 * new-version badge, about, and log out.
 */
public class ActivitySettingBinding extends VmBinding<DISettingViewModel> {
    private final TextView cache;
    private final View updateRow;
    private final TextView version;
    private final View badge;
    private final View about;
    private final View logout;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.settingViewModel, bindings);
        cache = (TextView) bindings[1];
        updateRow = (View) bindings[2];
        version = (TextView) bindings[3];
        badge = (View) bindings[4];
        about = (View) bindings[5];
        logout = (View) bindings[6];
    }

    @Override
    protected void bind(DISettingViewModel vm) {
        text(cache, R.string.di_setting_cache, value(vm.cacheSize));
        // The cache line itself is the click target for clearing. For updates, the whole row is
        // the target rather than the version line.
        click(cache, vm.clearCacheCommand);
        text(version, R.string.di_setting_version, value(vm.versionText));
        click(updateRow, vm.checkUpdateCommand);
        // safeUnbox turns a null hasUpdate into false, so the badge stays GONE until the view
        // model says true.
        badge.setVisibility(safeUnbox(value(vm.hasUpdate)) ? View.VISIBLE : View.GONE);
        click(about, vm.aboutCommand);
        click(logout, vm.logoutCommand);
    }
}
