/*
 * Only the height spec is replaced; the width is measured as usual.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list inside a scroll view: it measures to the full height of its rows, so the outer view
 * scrolls them all.
 */
public class CustomRecycleView extends RecyclerView {
    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the spec's size bits can hold, because its
        // top two bits carry the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
