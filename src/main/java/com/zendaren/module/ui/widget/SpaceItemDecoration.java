/*
 * Gives every item an equal inset of space / 2 on all four sides.
 */
package com.zendaren.module.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps space px between neighbouring items (half of it on each side of every item).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 20 each side gets 10, which leaves 20 between neighbours and 10 at the outer
        // edges; an odd 15 gives 7 per side, so 14 between.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
