/*
 * Fills one carousel card from its view model: the picture from constellationIndex used directly
 * as a drawable resource id, title and subtitle as text, and a tap on the card running
 * knowledgeCommand. Four bindings slots hold card, image, title and subtitle.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.module.BR;

/**
 * One card of the home carousel: the sign's picture, name and dates; a tap opens its knowledge page.
 */
public class ItemConstellationBinding extends VmBinding<HomeKnowledgeViewModel> {
    private final View card;
    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;

    public ItemConstellationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemConstellationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.constellationItem, bindings);
        card = (View) bindings[0];
        image = (ImageView) bindings[1];
        title = (TextView) bindings[2];
        subtitle = (TextView) bindings[3];
    }

    @Override
    protected void bind(HomeKnowledgeViewModel vm) {
        // safeUnbox turns a null boxed value into 0, so a missing index passes resource id 0
        // instead of throwing.
        ImageBindingAdapter.setSrc(image, safeUnbox(value(vm.constellationIndex)));
        text(title, value(vm.title));
        text(subtitle, value(vm.subtitle));
        click(card, vm.knowledgeCommand);
    }
}
