/*
 * Holds only the spot that a layout assigns. spot is package-private and has no accessor, so only
 * code in this package reads or writes it, and it starts as null.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that a DIRandomLayout places at a random spot (a lamp of the wish wall, the root of
 * di_item_wish); it keeps the spot it was given until the layout places its views again.
 */
public class RandomView extends FrameLayout {
    Rect spot;

    public RandomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
