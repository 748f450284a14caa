/*
 * Shows the drawable from the intro page's view model in the page's single image view, read from
 * slot 0 of a one-slot bindings array.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.caldelia.app.BR;
import com.caldelia.app.view.viewmodel.DIIntroductionItemViewModel;

/**
 * Binds one intro page: its image shows itemVm.image.
 */
public class DiItemIntroductionViewpagerBinding extends VmBinding<DIIntroductionItemViewModel> {
    private final ImageView image;

    public DiItemIntroductionViewpagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private DiItemIntroductionViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.itemVm, bindings);
        image = (ImageView) bindings[0];
    }

    @Override
    protected void bind(DIIntroductionItemViewModel vm) {
        // No URL load here: the view model supplies a ready drawable, set again on every bind.
        image.setImageDrawable(value(vm.image));
    }
}
