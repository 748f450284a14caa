/*
 * Adds three things to the tab bar: a bottom line, side margins for each tab and one callback. The
 * line's colour is held in linePaint, which starts transparent, so nothing shows until
 * setBottomLineColor is called; dispatchDraw paints the line on every draw. setTabMargin edits the
 * layout params of the tab views already in the strip, so it must run after the tabs are added.
 * The setters that return the layout can be chained.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.admvvm.frame.utils.DisplayUtils;

/**
 * A TabLayout with a line along its bottom, a margin around each tab and one listener told of
 * both selections and reselections.
 */
public class MaterialTabLayout extends TabLayout {
    private final Paint linePaint = new Paint();

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.TRANSPARENT);
    }

    public MaterialTabLayout setBottomLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
        return this;
    }

    /** Margin in dp on both sides of each tab added so far. */
    public MaterialTabLayout setTabMargin(int marginDp) {
        // The first child of a TabLayout is the strip that holds the tab views; each of them must
        // have margin layout params, or the cast fails.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            MarginLayoutParams lp = (MarginLayoutParams) strip.getChildAt(i).getLayoutParams();
            lp.leftMargin = lp.rightMargin = DisplayUtils.dp2px(marginDp);
            strip.getChildAt(i).setLayoutParams(lp);
        }
        return this;
    }

    public void setOnMaterialTabSelectedListener(final TabSelectedListener listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelected(tab, false);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                // Reselection goes to the same callback with reselect set to true, while
                // unselection is dropped.
                listener.onTabSelected(tab, true);
            }
        });
    }

    /** Selects the tab; an already selected one is reported again as reselected. */
    public void setSelectTab(int position) {
        // position must be in 0..getTabCount()-1, since getTabAt returns null otherwise.
        getTabAt(position).select();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Adding getScrollX keeps the 1 dp line under the visible width while the tabs scroll; it
        // is drawn after the children, so it covers them.
        canvas.drawRect(getScrollX(), getHeight() - DisplayUtils.dp2px(1), getScrollX() + getWidth(), getHeight(), linePaint);
    }

    public interface TabSelectedListener {
        void onTabSelected(Tab tab, boolean reselect);
    }
}
