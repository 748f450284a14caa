/*
 * Spaces the cells of a GridLayoutManager-backed RecyclerView by setting item offsets. Across a
 * row, each side of a cell that touches a neighbour gets half the spacing, and the outer edges get
 * none. Every row after the first gets the full spacing above it. The paint is set up from the
 * spacing and colour at construction.
 */
package com.zendaren.module.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int spacing, color;

    public GridSpacingDecoration() {
        this(1);
    }

    public GridSpacingDecoration(int spacing) {
        this(spacing, 0);
    }

    public GridSpacingDecoration(int spacing, int color){
        this.spacing = spacing;
        this.color = color;
        initPaint();
    }

    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a GridLayoutManager; any other layout manager
        // fails here with a ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int column = layoutManager.getSpanCount();
        // Integer half. With a spacing of 5, each side gets 2, so the gap between two columns is
        // 4.
        int margin = spacing / 2;
        int childPosition = parent.getChildAdapterPosition(view);
        // Adapter positions below the span count make up the first row, which gets no top offset.
        if (childPosition < column) {
            int m = childPosition % column;
            // The first column gets no left offset. With a span count of 1, m is always 0, so only
            // this branch applies.
            if (m == 0) {
                outRect.set(0, 0, margin, 0);
            } else if (m == column - 1) {
                outRect.set(margin, 0, 0, 0);
            } else {
                outRect.set(margin, 0, margin, 0);
            }
        } else {
            int m = childPosition % column;
            if (m == 0) {
                outRect.set(0, spacing, margin, 0);
            } else if (m == column - 1) {
                outRect.set(margin, spacing, 0, 0);
            } else {
                outRect.set(margin, spacing, margin, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
