/*
 * Replaces CarouselLayoutManager of the leochuan ViewPagerLayoutManager library, which can't be
 * had: a horizontal row whose centred item is the current one, drawn on top at full size while the
 * others shrink with their distance from the centre; finite or endless (setInfinite).
 */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    protected final int itemSpace;
    protected int itemWidth;
    protected float minScale = 0.5f;
    private boolean infinite;
    private int maxVisible, pending = -1;
    /** Scroll position in px: item k is centred when offset == k * interval(). */
    private float offset;

    public CarouselLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    public void setMaxVisibleItemCount(int count) {
        maxVisible = count;
        requestLayout();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    /** Distance between the centres of neighbours. */
    protected float interval() {
        return itemWidth / 2f + itemSpace;
    }

    /** Scale of an item distance items away from the centre. */
    protected float scale(float distance) {
        return Math.max(minScale, 1 - 0.2f * Math.abs(distance));
    }

    /** The adapter position of the centred item. */
    public int getCurrentPosition() {
        int n = getItemCount();
        return n == 0 || interval() <= 0 ? 0 : Math.floorMod(Math.round(offset / interval()), n);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Always horizontal in this stub, while the library's layout managers also take a vertical
     * orientation and then scroll vertically instead.
     */
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (itemWidth == 0) {
            View v = recycler.getViewForPosition(0);
            measureChildWithMargins(v, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(v);
            recycler.recycleView(v);
        }
        if (pending >= 0) {
            offset = pending * interval();
            pending = -1;
        }
        offset = clamp(offset);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) return 0;
        int used = (int) (clamp(offset + dx) - offset);
        offset += used;
        fill(recycler);
        return used;
    }

    @Override
    public void scrollToPosition(int position) {
        if (itemWidth == 0) {
            pending = position;
        } else {
            offset = offsetOf(position);
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(Math.round(offsetOf(position) - offset), 0);
    }

    /** px from here to the centre of the item nearest to where a scroll of dx would end. */
    int snapDistance(int dx) {
        float iv = interval();
        if (iv <= 0 || getItemCount() == 0) return 0;
        return Math.round(clamp(Math.round((offset + dx) / iv) * iv) - offset);
    }

    /** Endless: the nearest of the item's copies. */
    private float offsetOf(int position) {
        float iv = interval();
        int n = getItemCount();
        if (!infinite || n == 0 || iv <= 0) return clamp(position * iv);
        int current = Math.round(offset / iv), delta = Math.floorMod(position - current, n);
        return (current + (delta > n / 2 ? delta - n : delta)) * iv;
    }

    private float clamp(float value) {
        return infinite ? value : Math.max(0, Math.min(value, (getItemCount() - 1) * interval()));
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int n = getItemCount();
        float iv = interval();
        if (n > 0 && iv > 0) {
            int centre = Math.round(offset / iv);
            int half = maxVisible > 0 ? (maxVisible - 1) / 2 : (int) (getWidth() / 2 / iv) + 1;
            if (infinite) half = Math.min(half, (n - 1) / 2);
            for (int k = half; k >= 0; k--) {
                for (int side = k == 0 ? 1 : -1; side <= 1; side += 2) {
                    int i = centre + side * k;
                    if (infinite || i >= 0 && i < n) layout(recycler.getViewForPosition(Math.floorMod(i, n)), i - offset / iv, iv);
                }
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layout(View v, float distance, float iv) {
        addView(v);
        measureChildWithMargins(v, 0, 0);
        int w = getDecoratedMeasuredWidth(v), h = getDecoratedMeasuredHeight(v);
        int left = Math.round(getWidth() / 2f + distance * iv - w / 2f);
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        layoutDecoratedWithMargins(v, left, top, left + w, top + h);
        float s = scale(distance);
        v.setScaleX(s);
        v.setScaleY(s);
    }
}
