/*
 * Reserves space for and draws a theme-supplied divider between the cells of a RecyclerView laid
 * out by a GridLayoutManager. getItemOffsets gives each cell room for the divider's intrinsic
 * width on its right and its intrinsic height below it. It leaves no bottom room in the last row
 * and no right room in the last column. onDraw paints the bottom strips, then the right strips,
 * for every attached child and skips those same edges. isLastRaw and isLastColumn decide the edges
 * and swap their rules with the grid's orientation.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single theme attribute, read back from index 0 of the styled array.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;

    public GridDividerDecoration(Context context) {
        // Resolves the divider from the context's theme, so the look follows whatever listDivider
        // the theme sets.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        // The array goes back to the framework pool, so the drawable has to be read before this
        // call.
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The bottom strips are drawn first and the right strips second, so at each cell corner
        // the right strip is painted over the bottom strip.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    /**
     * Returns -1 for any layout manager that is not a GridLayoutManager. isLastRaw and
     * isLastColumn only use the count inside their GridLayoutManager branch, so that -1 never
     * reaches a modulo.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        final int spanCount = getSpanCount(parent);
        for (int child = 0; child < childCount; child++) {
            final View childView = parent.getChildAt(child);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) childView.getLayoutParams();
            final int left = childView.getLeft() - params.leftMargin;
            // The strip runs one divider width past the right margin, so it also fills the corner
            // where it meets the neighbouring right-hand divider.
            final int right =
                    childView.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // Placed just under the child's bottom margin and one intrinsic height tall.
            final int top = childView.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);

            if (isLastRaw(parent, child, spanCount, childCount)) {//如果是最后一行，则不需要绘制底部
                continue;
            }
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int spanCount = getSpanCount(parent);
        for (int child = 0; child < childCount; child++) {
            final View childView = parent.getChildAt(child);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) childView.getLayoutParams();
            final int top = childView.getTop() - params.topMargin;
            final int bottom = childView.getBottom() + params.bottomMargin;
            // A vertical strip one divider wide, starting at the child's right margin and spanning
            // the child's height plus its top and bottom margins.
            final int left = childView.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);

            if (isLastColumn(parent, child, spanCount, childCount)) {//如果是最后一列，则不需要绘制右边
                continue;
            }
            divider.draw(c);
        }
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == GridLayoutManager.VERTICAL) {
                // In a vertical grid, with spanCount 3 and 6 items, positions 3 to 5 form the last
                // row. With 7 items the next check applies: 7 % 3 is 1, so only position 6, from 3
                // × (7 / 3), counts as the last row.
                if (pos >= childCount - spanCount && childCount % spanCount == 0)//如果是最后一行，则不需要绘制底部
                    return true;
                if (childCount % spanCount != 0 && pos >= spanCount * (childCount / spanCount))
                    return true;
            } else {
                // In a horizontal grid the spans run down each column, so the bottom row holds
                // every spanCount-th item: positions 2, 5 and 8 when spanCount is 3.
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == GridLayoutManager.VERTICAL) {
                // In a vertical grid the right-hand column holds the items at positions spanCount
                // − 1, 2·spanCount − 1, and so on.
                if ((pos + 1) % spanCount == 0)
                    return true;
            } else {
                // In a horizontal grid the last column is worked out the same way as the last row
                // of a vertical grid.
                if (pos >= childCount - spanCount && childCount % spanCount == 0) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
                if (childCount % spanCount != 0 && pos >= spanCount * (childCount / spanCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offsets use the adapter position and the adapter's item count, while drawing uses
        // the index and count of the attached children.
        int itemPosition = parent.getChildAdapterPosition(view);
        final int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        // A cell in both the last row and the last column gets neither offset.
        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {//如果是最后一行，则不需要绘制底部
            // Example: a vertical grid with spanCount 3 and 7 items. Item 6 is in the last row,
            // but (6 + 1) % 3 is 1, so it keeps a right offset of one divider width and gets no
            // bottom offset.
            outRect.set(0, 0, isLastColumn(parent, itemPosition, spanCount, childCount) ? 0 : divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {//如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

}
