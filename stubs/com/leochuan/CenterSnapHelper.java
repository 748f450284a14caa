/*
 * Replaces CenterSnapHelper of the leochuan ViewPagerLayoutManager library, which can't be had:
 * after a fling or a drag, scrolls a CarouselLayoutManager until the nearest item is centred.
 */
package com.leochuan;

import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class CenterSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener idle = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) scrollBy(0);
        }
    };

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(idle);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.setOnFlingListener(this);
            rv.addOnScrollListener(idle);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (!(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) return false;
        Scroller scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
        scroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        scrollBy(scroller.getFinalX());
        return true;
    }

    private void scrollBy(int dx) {
        if (!(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) return;
        int distance = ((CarouselLayoutManager) recyclerView.getLayoutManager()).snapDistance(dx);
        if (distance != 0) recyclerView.smoothScrollBy(distance, 0);
    }
}
