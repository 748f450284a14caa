/*
 * Binds the destiny tab to its view model: the refresh layout runs loadDataCommand and spins while
 * loading is set, the tool grid and test list are filled from their item bindings and items, and
 * the more view runs psychTestCommand. Four bindings slots hold refresh, toolList, more and
 * destinyList in that order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIDestinyFragmentViewModel;

/**
 * Binds the destiny tab: the grid of tools, the link to all tests, the list of tests (destinyList)
 * and pull to refresh, which fetches another set of tests.
 */
public class FragmentDestinyBinding extends VmBinding<DIDestinyFragmentViewModel> {
    /**
     * Public so the hosting screen can reach the test list; the other views stay private.
     */
    public final RecyclerView destinyList;
    private final SwipeRefreshLayout refresh;
    private final RecyclerView toolList;
    private final View more;

    public FragmentDestinyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentDestinyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.destinyViewModel, bindings);
        refresh = (SwipeRefreshLayout) bindings[0];
        toolList = (RecyclerView) bindings[1];
        more = (View) bindings[2];
        destinyList = (RecyclerView) bindings[3];
    }

    @Override
    protected void bind(DIDestinyFragmentViewModel vm) {
        // Both refresh lines target one layout: the first sets what a pull runs, the second drives
        // its spinner from loading.
        BindingAdapters.onRefreshCommand(refresh, vm.loadDataCommand);
        BindingAdapters.isRefreshing(refresh, is(vm.loading));
        list(toolList, vm.toolItemBinding, vm.toolItems);
        click(more, vm.psychTestCommand);
        list(destinyList, vm.testItemBinding, vm.testItems);
    }
}
