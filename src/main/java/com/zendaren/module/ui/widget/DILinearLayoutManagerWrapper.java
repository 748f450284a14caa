/*
 * Adds no behaviour: the context and the item spacing in pixels go straight to ScaleLayoutManager.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;

import com.leochuan.ScaleLayoutManager;

/**
 * The wish wall's pager: a row of items itemSpace px apart that shrink towards minScale away from
 * the centre.
 */
public class DILinearLayoutManagerWrapper extends ScaleLayoutManager {
    public DILinearLayoutManagerWrapper(Context context, int itemSpace) {
        super(context, itemSpace);
    }
}
