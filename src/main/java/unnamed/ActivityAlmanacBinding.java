/*
 * Keeps the sixteen text views in one array indexed like the binding slots, and bind fills each of
 * them from the view model. Only the header's second view also takes a click command.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIAlmanacActivityViewModel;

/**
 * Binds the almanac page: the date header with the button that opens the date picker, then one
 * line per almanac entry.
 */
public class ActivityAlmanacBinding extends VmBinding<DIAlmanacActivityViewModel> {
    /**
     * Sized 17 so that lines[i] matches bindings[i]; lines[0] stays null and is never used.
     */
    private final TextView[] lines = new TextView[17];

    public ActivityAlmanacBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private ActivityAlmanacBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.almanacViewModel, bindings);
        // Starts at 1 because slot 0 is not read; the array length used as the bound must stay
        // equal to the count passed to mapBindings.
        for (int i = 1; i < lines.length; i++) {
            lines[i] = (TextView) bindings[i];
        }
    }

    @Override
    protected void bind(DIAlmanacActivityViewModel vm) {
        // The header takes slots 1 to 4: the solar date, the label view, the lunar date and the
        // ganzhi date.
        text(lines[1], value(vm.solarDate));
        text(lines[2], value(vm.viewAlmanacLabel));
        click(lines[2], vm.clearCommand);
        text(lines[3], value(vm.lunarDate));
        text(lines[4], value(vm.ganzhiDate));
        // From here on, each line passes a string resource along with its value, unlike the header
        // lines above.
        text(lines[5], R.string.di_almanac_festival, value(vm.festival));
        text(lines[6], R.string.di_almanac_lucky, value(vm.luckyEvents));
        text(lines[7], R.string.di_almanac_taboo, value(vm.tabooEvents));
        text(lines[8], R.string.di_almanac_pengzu, value(vm.pengzuEvents));
        text(lines[9], R.string.di_screen_five, value(vm.fiveEvents));
        text(lines[10], R.string.di_almanac_provoke, value(vm.provoke));
        text(lines[11], R.string.di_almanac_fien_star, value(vm.fienStar));
        text(lines[12], R.string.di_almanac_lucky_star, value(vm.luckyStar));
        text(lines[13], R.string.di_almanac_wealth, value(vm.wealthGodPosition));
        text(lines[14], R.string.di_almanac_happy, value(vm.happyGodPosition));
        text(lines[15], R.string.di_almanac_fortune, value(vm.fortuneGodPosition));
        text(lines[16], R.string.di_almanac_fetal, value(vm.fetalGodPosition));
    }
}
