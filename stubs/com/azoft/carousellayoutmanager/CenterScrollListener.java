/*
 * Replaces CenterScrollListener of the azoft CarouselLayoutManager library, which can't be had:
 * when scrolling stops, scrolls the child nearest the centre into the centre. It stands aside
 * when a snap helper (a fling listener) already does that.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || lm == null || recyclerView.getOnFlingListener() != null) return;
        boolean across = lm.canScrollHorizontally();
        int middle = (across ? recyclerView.getWidth() : recyclerView.getHeight()) / 2, best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View c = recyclerView.getChildAt(i);
            int d = (across ? c.getLeft() + c.getRight() : c.getTop() + c.getBottom()) / 2 - middle;
            if (Math.abs(d) < Math.abs(best)) best = d;
        }
        if (best != Integer.MAX_VALUE && best != 0) recyclerView.smoothScrollBy(across ? best : 0, across ? 0 : best);
    }
}
