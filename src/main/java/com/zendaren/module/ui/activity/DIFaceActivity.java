/*
 * Shows a grid of face features with a detail panel whose visibility lives in the view model. When
 * a feature bean arrives, its drawable name is resolved to a resource id and the panel is shown. A
 * close event hides the panel and opens a FaceDialog. Both back and the toolbar home button first
 * close an open panel and only leave the page when it is already hidden.
 */
package com.zendaren.module.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.admvvm.frame.base.BaseActivity;
import com.admvvm.frame.utils.DisplayUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.module.BR;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIFaceBean;
import com.zendaren.module.ui.viewmodel.DIFaceActivityViewModel;
import com.zendaren.module.ui.widget.FaceDialog;
import com.zendaren.module.ui.widget.GridSpacingDecoration;

import unnamed.ActivityFaceBinding;

/**
 * 描述     看看面相
 */
@Route(path = "/divine/face")
public class DIFaceActivity extends BaseActivity<ActivityFaceBinding, DIFaceActivityViewModel> {
    @Override
    public String getPageName() {
        return "看看面相";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView faceRecycle = findViewById(R.id.di_face_recycle);
        // Grid spacing is 10 dp, converted to pixels for the current screen density.
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(DisplayUtils.dp2px(10.0F));
        faceRecycle.addItemDecoration(spacingDecoration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.di_face_menu, menu);
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.di_activity_face;
    }

    @Override
    public int initVariableId() {
        return BR.faceViewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.faceBeanLiveData.observe(this, new Observer<DIFaceBean.FaceBean>() {
            @Override
            public void onChanged(@Nullable DIFaceBean.FaceBean faceBean) {
                viewModel.detailVisibility.set(View.VISIBLE);
                String drawString = faceBean.getDraw();
                // Turns the bean's drawable name into a resource id in this app's package;
                // getIdentifier returns 0 when no drawable has that name.
                int drawId = getResources().getIdentifier(drawString, "drawable", getPackageName());
                faceBean.setDrawId(drawId);
                // The view model receives the bean only after drawId is filled in, so bindings can
                // use the id directly.
                viewModel.setAnaylseData(faceBean);
            }
        });
        viewModel.closeEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                viewModel.detailVisibility.set(View.GONE);

                FaceDialog faceDialog = new FaceDialog(DIFaceActivity.this);
                // A transparent window background makes only the dialog's own layout visible,
                // without the default frame.
                faceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                faceDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the panel open, the first back press hides it and a second press leaves the page.
        if (viewModel.detailVisibility.get() == View.GONE) {
            super.onBackPressed();
        } else viewModel.detailVisibility.set(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up button follows the same two-step rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            if (viewModel.detailVisibility.get() == View.GONE) {
                return super.onOptionsItemSelected(item);
            } else {
                viewModel.detailVisibility.set(View.GONE);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
