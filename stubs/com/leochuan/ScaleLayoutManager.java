/*
 * Replaces ScaleLayoutManager of the leochuan ViewPagerLayoutManager library, which can't be had:
 * like CarouselLayoutManager, but neighbours sit side by side itemSpace apart and shrink only to
 * minScale (setMinScale(1f) keeps every item at full size).
 */
package com.leochuan;

import android.content.Context;

public class ScaleLayoutManager extends CarouselLayoutManager {
    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
        minScale = 0.8f;
    }

    @Override
    protected float interval() {
        return itemWidth + itemSpace;
    }

    @Override
    protected float scale(float distance) {
        return 1 - (1 - minScale) * Math.min(Math.abs(distance), 1);
    }
}
