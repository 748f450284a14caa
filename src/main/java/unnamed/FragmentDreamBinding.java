/*
 * Binds the dream tab to its view model: the refresh layout runs initCommand and spins while
 * loading is set, the keyword field is tied to vm.keyword through input, the search view runs
 * searchCommand, and the type grid is filled from its item binding and items. Four bindings slots
 * hold refresh, keyword, search and dreamList in that order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIDreamFragmentViewModel;

/**
 * Binds the dream tab: the keyword box and its search button, the grid of dream types (dreamList)
 * and pull to refresh, which reloads the types.
 */
public class FragmentDreamBinding extends VmBinding<DIDreamFragmentViewModel> {
    /**
     * Public so the hosting screen can reach the grid directly.
     */
    public final RecyclerView dreamList;
    private final SwipeRefreshLayout refresh;
    private final TextView keyword;
    private final View search;

    public FragmentDreamBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentDreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.dreamViewModel, bindings);
        refresh = (SwipeRefreshLayout) bindings[0];
        keyword = (TextView) bindings[1];
        search = (View) bindings[2];
        dreamList = (RecyclerView) bindings[3];
    }

    @Override
    protected void bind(DIDreamFragmentViewModel vm) {
        BindingAdapters.onRefreshCommand(refresh, vm.initCommand);
        BindingAdapters.isRefreshing(refresh, is(vm.loading));
        input(keyword, vm.keyword);
        click(search, vm.searchCommand);
        list(dreamList, vm.dreamItemBinding, vm.dreamItems);
    }
}
