package com.admvvm.frame.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admvvm.frame.widget.BaseToolBar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A screen bound to its layout and view model. The layout is inflated with data binding, the view
 * model is created from the second type argument and bound under {@link #initVariableId()}, and a
 * toolbar (the layout's own BaseToolBar, or a default one above the layout) is the action bar, its
 * home button acting as back.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private BaseToolBar toolBar;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initViewObservable() {
    }

    public String getPageName() {
        return null;
    }

    public boolean isImmersive() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState), null, false);
        setContentView(withToolBar(binding.getRoot()));
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getPageName());
        setBaseToolBarPrimaryColor(Color.WHITE);
        viewModel = ViewModelProviders.of(this).get(ViewModels.<VM>viewModelClass(getClass(), BaseActivity.class));
        binding.setVariable(initVariableId(), viewModel);
        viewModel.injectLifecycleProvider(this);
        getLifecycle().addObserver(viewModel);
        ViewModels.observeLoading(this, this, viewModel);
        viewModel.finishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finish) {
                finish();
            }
        });
        initViewObservable();
    }

    private View withToolBar(View root) {
        toolBar = findToolBar(root);
        if (toolBar != null) {
            return root;
        }
        toolBar = new BaseToolBar(this);
        if (isImmersive()) {
            FrameLayout frame = new FrameLayout(this);
            frame.addView(root, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            frame.addView(toolBar, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            toolBar.setBackgroundColor(Color.TRANSPARENT);
            return frame;
        }
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(toolBar, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        column.addView(root, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        return column;
    }

    private static BaseToolBar findToolBar(View view) {
        if (view instanceof BaseToolBar) {
            return (BaseToolBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseToolBar found = findToolBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public BaseToolBar getDefBaseToolBar() {
        return toolBar;
    }

    /** Tints the title and the navigation icon. */
    public void setBaseToolBarPrimaryColor(int color) {
        toolBar.setTitleTextColor(color);
        if (toolBar.getNavigationIcon() != null) {
            toolBar.getNavigationIcon().setTint(color);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
