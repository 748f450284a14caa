/*
 * Binds nine mapped views at slots 1 to 9 from the naming result view model. Each detail line goes
 * through its own string resource. Both name lists share one item binding but take different
 * lists, nameItems and moreItems. placeholderVisible alone decides whether the lock panel shows.
 * Inside it, the unlock view runs loadBillCommand, while the again view runs closeCommand. The two
 * lists are the only public views of the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIPoetryNameResultActivityViewModel;

/**
 * Binds the naming result: the person's details, the free names, the lock panel that starts the
 * payment while the paid names are hidden, the paid names, and the button that starts over.
 */
public class ActivityPoemNameResultBinding extends VmBinding<DIPoetryNameResultActivityViewModel> {
    public final RecyclerView nameList;
    public final RecyclerView moreList;
    private final TextView surname;
    private final TextView sex;
    private final TextView birth;
    private final TextView fiveElement;
    private final View lockPanel;
    private final View unlock;
    private final View again;

    public ActivityPoemNameResultBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots are mapped; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ActivityPoemNameResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.poetryNameResult, bindings);
        surname = (TextView) bindings[1];
        sex = (TextView) bindings[2];
        birth = (TextView) bindings[3];
        fiveElement = (TextView) bindings[4];
        nameList = (RecyclerView) bindings[5];
        lockPanel = (View) bindings[6];
        unlock = (View) bindings[7];
        moreList = (RecyclerView) bindings[8];
        again = (View) bindings[9];
    }

    @Override
    protected void bind(DIPoetryNameResultActivityViewModel vm) {
        text(surname, R.string.di_poem_surname, value(vm.name));
        text(sex, R.string.di_poem_sex, value(vm.sex));
        text(birth, R.string.di_poem_birth, value(vm.birthTime));
        text(fiveElement, R.string.di_screen_five, value(vm.fiveElement));
        list(nameList, vm.itemBinding, vm.nameItems);
        // When the flag is false, the panel is GONE and gives up its space in the layout instead
        // of leaving a blank gap.
        lockPanel.setVisibility(is(vm.placeholderVisible) ? View.VISIBLE : View.GONE);
        click(unlock, vm.loadBillCommand);
        list(moreList, vm.itemBinding, vm.moreItems);
        click(again, vm.closeCommand);
    }
}
