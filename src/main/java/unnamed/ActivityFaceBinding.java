/*
 * Takes seven views from the binding slots, and in bind hands each one its value from the view
 * model. The toolbar gets a menu listener, the grid gets the item binding and the items, and the
 * detail panel gets its visibility and its contents. The back view only runs backCommand.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.admvvm.frame.widget.BaseToolBar;
import com.zendaren.module.BR;
import com.zendaren.module.ui.viewmodel.DIFaceActivityViewModel;

/**
 * Binds the face reading page: the toolbar menu, the grid of face parts, and the detail panel
 * with its picture, title, text and back button.
 */
public class ActivityFaceBinding extends VmBinding<DIFaceActivityViewModel> {
    private final BaseToolBar toolbar;
    private final RecyclerView faceList;
    private final View detail;
    private final ImageView detailImage;
    private final TextView detailTitle;
    private final TextView detailText;
    private final View back;

    public ActivityFaceBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot read below, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivityFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, BR.faceViewModel, bindings);
        toolbar = (BaseToolBar) bindings[1];
        faceList = (RecyclerView) bindings[2];
        detail = (View) bindings[3];
        detailImage = (ImageView) bindings[4];
        detailTitle = (TextView) bindings[5];
        detailText = (TextView) bindings[6];
        back = (View) bindings[7];
    }

    @Override
    protected void bind(DIFaceActivityViewModel vm) {
        ToolBarBindingAdapter.setOnMenuItemClickListener(toolbar, value(vm.menuClickListener));
        list(faceList, vm.faceItemBinding, vm.faceItems);
        // The visibility comes from the view model, so the panel shows or hides again on each
        // bind.
        visible(detail, value(vm.detailVisibility));
        // analyseDrawableId is unboxed through safeUnbox, and setSrc takes the resulting resource
        // id.
        ImageBindingAdapter.setSrc(detailImage, safeUnbox(value(vm.analyseDrawableId)));
        text(detailTitle, value(vm.analyseTitle));
        text(detailText, value(vm.analyseDesc));
        click(back, vm.backCommand);
    }
}
