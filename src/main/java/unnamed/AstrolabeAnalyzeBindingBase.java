/*
 * Holds the views of the astrolabe analysis layout and the view model they show; a generated
 * subclass supplies setAnalyzeVm and does the binding. The constructor only stores what it is
 * given, so every field is fixed once built.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zendaren.module.ui.viewmodel.DIAstrolabeAnalyzeActivityViewModel;
import com.zendaren.module.ui.widget.CustomRecycleView;

/**
 * Base type for the astrolabe analysis layout: the list of planet readings, the tab buttons and
 * the scroll view around the list. analyzeContainer is the list, one child per tab.
 */
public abstract class AstrolabeAnalyzeBindingBase extends ViewDataBinding {
    public final CustomRecycleView recyclerView;
    public final ViewGroup analyzeContainer;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final NestedScrollView scrollView;
    protected DIAstrolabeAnalyzeActivityViewModel mAnalyzeVm;

    /**
     * Arguments come in the order recyclerView, button1, button2, scrollView, button3, with
     * scrollView before button3, so a caller must keep that order.
     */
    protected AstrolabeAnalyzeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CustomRecycleView recyclerView, Button button1, Button button2, NestedScrollView scrollView, Button button3) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        // analyzeContainer is the same object as recyclerView, seen through its ViewGroup type;
        // there is no separate container view.
        this.analyzeContainer = recyclerView;
        this.button1 = button1;
        this.button2 = button2;
        this.scrollView = scrollView;
        this.button3 = button3;
    }

    public abstract void setAnalyzeVm(DIAstrolabeAnalyzeActivityViewModel analyzeVm);
}
