/*
 * Fills the intro pager from the view model's items, item binding and adapter, and ties the bottom
 * button to the finish command. The view with id di_intro_dot_layout is mapped by id into slot 3
 * of the bindings array, which is why the array has four slots.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.caldelia.app.BR;
import com.caldelia.app.R;
import com.caldelia.app.view.viewmodel.DIFragmentIntroductionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

/**
 * Binds the intro layout: the pager pages through introVm.items, and the button runs
 * introVm.finishCommand.
 */
public class DiFragmentIntroductionBinding extends VmBinding<DIFragmentIntroductionViewModel> {
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.di_intro_dot_layout, 3);
    }
    private final ViewPager introPager;
    private final View bottomButton;

    public DiFragmentIntroductionBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 and 2 hold the pager and the button; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private DiFragmentIntroductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.introVm, bindings);
        introPager = (ViewPager) bindings[1];
        bottomButton = (View) bindings[2];
    }

    @Override
    protected void bind(DIFragmentIntroductionViewModel vm) {
        // Passes null as page titles, so the pager adapter gets no titles from this binding.
        BindingCollectionAdapters.setAdapter(introPager, BindingCollectionAdapters.toItemBinding(vm.itemBinding), vm.items, vm.adapter,
                null);
        click(bottomButton, vm.finishCommand);
    }
}
