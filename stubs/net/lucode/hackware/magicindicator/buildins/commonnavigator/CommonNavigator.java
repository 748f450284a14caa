/*
 * Replaces CommonNavigator of the MagicIndicator library, which can't be had: a horizontal strip of
 * the adapter's titles (spread over the width in adjust mode, else scrolling) with its indicator
 * behind them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT, WRAP = LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (titleContainer != null) onAttachToMagicIndicator();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Builds the titles and the indicator; MagicIndicator.setNavigator calls it. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        Context c = getContext();
        FrameLayout frame = new FrameLayout(c);
        titleContainer = new LinearLayout(c);
        int n = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < n; i++) {
            titleContainer.addView((View) adapter.getTitleView(c, i),
                    adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        indicator = adapter == null ? null : adapter.getIndicator(c);
        if (indicator instanceof View) frame.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        frame.addView(titleContainer, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        if (adjustMode) {
            addView(frame, new LayoutParams(MATCH, MATCH));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(c);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.setFillViewport(true);
            scroll.addView(frame, new LayoutParams(WRAP, MATCH));
            addView(scroll, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null || indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View t = titleContainer.getChildAt(i);
            bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
    }

    /**
     * Titles always get onLeave and onEnter with leftToRight true, and the scroll view is never
     * moved to follow the pager. The library's CommonNavigator passes the real scroll direction
     * and scrolls its strip to keep the current title in view.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int n = titleContainer == null ? 0 : titleContainer.getChildCount();
        if (positionOffset > 0 && position + 1 < n) {
            title(position).onLeave(position, n, positionOffset, true);
            title(position + 1).onEnter(position + 1, n, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        int n = titleContainer == null ? 0 : titleContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            if (i == position) {
                title(i).onSelected(i, n);
                title(i).onEnter(i, n, 1f, true);
            } else {
                title(i).onDeselected(i, n);
                title(i).onLeave(i, n, 1f, true);
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }
}
