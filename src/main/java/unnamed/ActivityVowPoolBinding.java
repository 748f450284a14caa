/*
 * On each bind, fills seven mapped views at slots 1 to 7 from the wish pool view model. The
 * lantern list uses its own lanternItemBinding. The wish field is bound to userWishContent, and
 * its hint is set again from defaultWishContent every time. The pay panel's visibility comes from
 * payVisibility, and confirm and close are tied to their commands.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIVowPoolActivityViewModel;

/**
 * Binds the wish pool: the lanterns of the chosen pool type, the wish text (two-way, with the
 * type's default wish as hint), the tip, the release button, and the panel shown while a payment
 * is unconfirmed. The pool type grid is the screen's own.
 */
public class ActivityVowPoolBinding extends VmBinding<DIVowPoolActivityViewModel> {
    private final RecyclerView lanterns;
    private final TextView wish;
    private final TextView tip;
    private final View release;
    private final View payPanel;
    private final View confirm;
    private final View close;

    public ActivityVowPoolBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivityVowPoolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.vowPoolViewModel, bindings);
        lanterns = (RecyclerView) bindings[1];
        wish = (TextView) bindings[2];
        tip = (TextView) bindings[3];
        release = (View) bindings[4];
        payPanel = (View) bindings[5];
        confirm = (View) bindings[6];
        close = (View) bindings[7];
    }

    @Override
    protected void bind(DIVowPoolActivityViewModel vm) {
        list(lanterns, vm.lanternItemBinding, vm.lanterns);
        input(wish, vm.userWishContent);
        // The hint is reset on every bind, so a new default wish shows up even while the user's
        // own text stays in place.
        wish.setHint(value(vm.defaultWishContent));
        text(tip, value(vm.tipText));
        click(release, vm.submitCommand);
        visible(payPanel, value(vm.payVisibility));
        click(confirm, vm.confirmCommand);
        click(close, vm.closeCommand);
    }
}
