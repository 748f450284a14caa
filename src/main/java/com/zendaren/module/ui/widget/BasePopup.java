/*
 * Fixes one setup order for every popup: content first, then width and height, then focus, outside
 * touch and a transparent background.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup whose content and size come from the subclass. The content is created inside this
 * constructor, so a subclass's views exist right after its super() call; a touch outside or the
 * back key dismisses it.
 */
public abstract class BasePopup extends PopupWindow {
    protected Context context;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        // This runs before the subclass's field initialisers and constructor body.
        // createContentView and the size methods therefore must not rely on subclass fields, which
        // still hold null or 0 here.
        setContentView(createContentView());
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View createContentView();

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();
}
