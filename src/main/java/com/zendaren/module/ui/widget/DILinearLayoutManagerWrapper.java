package com.zendaren.module.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontal row of equally wide items itemSpace px apart. Items shrink towards minScale as they
 * move one item away from the centre; an infinite row wraps around, the first item following the
 * last.
 */
public class DILinearLayoutManagerWrapper extends RecyclerView.LayoutManager {
    private final int itemSpace;
    private boolean infinite;
    private float minScale = 0.8f;
    private int offset;
    private int step;

    public DILinearLayoutManagerWrapper(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || step == 0) {
            return 0;
        }
        if (!infinite) {
            int max = Math.max(0, step * count - itemSpace - getWidth() + getPaddingLeft() + getPaddingRight());
            dx = Math.max(0, Math.min(max, offset + dx)) - offset;
        }
        offset += dx;
        fill(recycler, count);
        return dx;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        if (count == 0) {
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        int width = getDecoratedMeasuredWidth(first), height = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        step = width + itemSpace;
        if (step == 0) {
            return;
        }
        if (infinite) {
            offset = (offset % (step * count) + step * count) % (step * count);
        }
        int centre = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        for (int k = offset / step; k * step - offset < getWidth() - getPaddingLeft() - getPaddingRight(); k++) {
            if (!infinite && k >= count) {
                break;
            }
            View view = recycler.getViewForPosition(k % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft() + k * step - offset;
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width, getPaddingTop() + height);
            float away = Math.min(1f, Math.abs(left + width / 2 - centre) / (float) step);
            view.setScaleX(1 - (1 - minScale) * away);
            view.setScaleY(1 - (1 - minScale) * away);
        }
    }
}
