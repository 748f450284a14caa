/*
 * Shows an astrolabe analysis page where one outer NestedScrollView scrolls a container of
 * sections, including a list. The view model publishes the selected tab index. The observer turns
 * that index into a vertical offset by adding up the heights of the sections above it, then
 * scrolls the outer view there.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;

import com.admvvm.frame.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.ui.viewmodel.DIAstrolabeAnalyzeActivityViewModel;
import com.zendaren.module.ui.widget.CustomRecycleView;

import unnamed.AstrolabeAnalyzeBinding;

@Route(path = "/divine/astrolabeAnalyze")
public class DIAstrolabeAnalyzeActivity extends BaseActivity<AstrolabeAnalyzeBinding, DIAstrolabeAnalyzeActivityViewModel> {
    private CustomRecycleView customRecycleView;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customRecycleView = findViewById(R.id.di_analyze_list);
        // Nested scrolling is off, so the list does not scroll on its own and the outer scroll
        // view moves the whole page as one piece; the offsets below depend on that.
        customRecycleView.setNestedScrollingEnabled(false);
        scrollView = findViewById(R.id.di_scroll);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_astrolabe_analyze;
    }

    @Override
    public int initVariableId() {
        return BR.astrolabeAnalyzeViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.tabPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                int allHeight = 0;

                // scroll to the top of the selected section by summing the heights above it
                for (int i = 0; i < integer; i++) {
                    // Heights are read when the callback runs, so they are only meaningful once
                    // the container is laid out. For example, index 2 with sections 300 px and 500
                    // px high gives 300 + 500 = 800, and index 0 gives 0 (the top).
                    allHeight += binding.analyzeContainer.getChildAt(i).getHeight();
                }

                scrollView.scrollTo(0, allHeight);
                Log.i("allHeight==", allHeight + "");
            }
        });
    }
}
