package com.admvvm.frame.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.admvvm.frame.widget.BaseToolBar;

/**
 * A screen without a view model: its layout goes under the same toolbar as BaseActivity's, which
 * shows the screen's label and whose home button acts as back.
 */
public class CommonBaseActivity extends AppCompatActivity {
    @Override
    public void setContentView(int layoutResID) {
        BaseToolBar toolBar = new BaseToolBar(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(toolBar, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        column.addView(getLayoutInflater().inflate(layoutResID, column, false), new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        super.setContentView(column);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (toolBar.getNavigationIcon() != null) {
            toolBar.getNavigationIcon().setTint(Color.WHITE);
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
