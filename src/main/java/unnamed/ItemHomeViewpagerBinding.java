/*
 * Fills one fortune page from its view model through twelve bindings slots, slot 0 unread: four
 * rating bars from allIndex, health, money and work, six text views that pair a value with a label
 * string resource, and the summary as plain text.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.ConstellationPageViewModel;

/**
 * One fortune page of the home tab: four indexes as stars out of five, the love index, lucky
 * colour and number, best match, what is lucky and unlucky, and the summary.
 */
public class ItemHomeViewpagerBinding extends VmBinding<ConstellationPageViewModel> {
    private final RatingBar all;
    private final RatingBar health;
    private final RatingBar money;
    private final RatingBar work;
    private final TextView love;
    private final TextView color;
    private final TextView number;
    private final TextView friend;
    private final TextView appropriate;
    private final TextView taboo;
    private final TextView summary;

    public ItemHomeViewpagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ItemHomeViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.viewPagerItem, bindings);
        all = (RatingBar) bindings[1];
        health = (RatingBar) bindings[2];
        money = (RatingBar) bindings[3];
        work = (RatingBar) bindings[4];
        love = (TextView) bindings[5];
        color = (TextView) bindings[6];
        number = (TextView) bindings[7];
        friend = (TextView) bindings[8];
        appropriate = (TextView) bindings[9];
        taboo = (TextView) bindings[10];
        summary = (TextView) bindings[11];
    }

    @Override
    protected void bind(ConstellationPageViewModel vm) {
        // safeUnbox makes a null index 0, so a missing value shows no stars instead of throwing;
        // RatingBarBindingAdapter only calls setRating when the value differs from the bar's
        // current rating.
        RatingBarBindingAdapter.setRating(all, safeUnbox(value(vm.allIndex)));
        RatingBarBindingAdapter.setRating(health, safeUnbox(value(vm.health)));
        RatingBarBindingAdapter.setRating(money, safeUnbox(value(vm.money)));
        RatingBarBindingAdapter.setRating(work, safeUnbox(value(vm.work)));
        // Each of these passes a label resource with the value, unlike summary, which is shown
        // bare.
        text(love, R.string.di_home_love, value(vm.love));
        text(color, R.string.di_home_color, value(vm.color));
        text(number, R.string.di_home_number, value(vm.number));
        text(friend, R.string.di_home_friend, value(vm.friend));
        // Appropriate and taboo use the almanac lucky and taboo labels rather than home ones.
        text(appropriate, R.string.di_almanac_lucky, value(vm.appropriate));
        text(taboo, R.string.di_almanac_taboo, value(vm.taboo));
        text(summary, value(vm.summary));
    }
}
