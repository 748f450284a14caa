/*
 * Captures one image view and binds nothing, since bind is empty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIGeomanticActivityViewModel;

/**
 * The compass page: its view model has nothing to bind; the screen turns compassImage.
 */
public class ActivityGeomanticBinding extends VmBinding<DIGeomanticActivityViewModel> {
    /**
     * Public, unlike the views of the other bindings here, so code outside this class can reach
     * it.
     */
    public final ImageView compassImage;

    public ActivityGeomanticBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 2: slot 1 is the compass image and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityGeomanticBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.geomanticViewModel, bindings);
        compassImage = (ImageView) bindings[1];
    }

    @Override
    protected void bind(DIGeomanticActivityViewModel vm) {
    }
}
