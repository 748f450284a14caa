/*
 * Binds the home tab to its view model through eight bindings slots, read in layout order from
 * refresh at 0 to fate at 7. The refresh layout runs refreshCommand and spins while loading is
 * set, the carousel is filled from its item binding, the three entry views and fate each run their
 * own command, and the pager gets the page items and adapter. The indicator is never bound here;
 * only its public field exposes it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIHomeFragmentViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home tab: pull to refresh, the constellation carousel, the astrolabe, alloy plate and
 * vow entries, the today and tomorrow fortune pages under their indicator, and the fortune link.
 */
public class FragmentHomeBinding extends VmBinding<DIHomeFragmentViewModel> {
    /**
     * Public, like viewPager, so the hosting screen can reach both.
     */
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;
    private final SwipeRefreshLayout refresh;
    private final RecyclerView carousel;
    private final View astrolabe;
    private final View alloyPlate;
    private final View makeVow;
    private final View fate;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.homeViewModel, bindings);
        refresh = (SwipeRefreshLayout) bindings[0];
        carousel = (RecyclerView) bindings[1];
        astrolabe = (View) bindings[2];
        alloyPlate = (View) bindings[3];
        makeVow = (View) bindings[4];
        magicIndicator = (MagicIndicator) bindings[5];
        viewPager = (ViewPager) bindings[6];
        fate = (View) bindings[7];
    }

    @Override
    protected void bind(DIHomeFragmentViewModel vm) {
        BindingAdapters.onRefreshCommand(refresh, vm.refreshCommand);
        BindingAdapters.isRefreshing(refresh, is(vm.loading));
        list(carousel, vm.constellationItemBinding, vm.constellationItems);
        click(astrolabe, vm.astrolabeCommand);
        click(alloyPlate, vm.alloyPlateCommand);
        click(makeVow, vm.makeVowCommand);
        // Null page titles: no titles come from this binding.
        BindingCollectionAdapters.setAdapter(viewPager, BindingCollectionAdapters.toItemBinding(vm.pageItemBinding),
                vm.pageItems, vm.viewPagerAdapter, null);
        click(fate, vm.fateCommand);
    }
}
