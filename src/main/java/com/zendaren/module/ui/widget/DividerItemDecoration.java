/*
 * getItemOffsets reserves the gap next to each item and onDraw paints that same gap, both skipping
 * the adapter's last item. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of size px and the given colour after every item but the last, below each item for
 * LinearLayoutManager.VERTICAL (1) and to its right for HORIZONTAL (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with five items, position 4 gets no offset and positions 0 to 3 get size px
        // below them or to their right.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The adapter position is compared, not the child index, because only the children on
            // screen are walked.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle starts at the child's bottom edge, inside the space that
                // getItemOffsets reserved.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
