/*
 * Each onDraw fills the triangle in the accent colour, then rotates the canvas 45° about the
 * view's centre so the text runs down the diagonal. The canvas is restored afterwards, so the
 * rotation affects only the text.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.admvvm.frame.utils.DisplayUtils;
import com.zendaren.module.R;

/**
 * A label in the top-right corner: a filled right triangle with its text along the diagonal.
 */
public class DITriangleLabelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String primaryText = "";

    public DITriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtils.dp2px(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPrimaryText(String text) {
        // null becomes an empty string, so onDraw always has text to draw.
        primaryText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        // Colours are set on every draw because the one paint both fills the triangle and writes
        // the text.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.di_accent));
        canvas.drawPath(path, paint);
        canvas.save();
        // Positive degrees turn clockwise, so the text's horizontal then runs from top left to
        // bottom right.
        canvas.rotate(45, w / 2f, h / 2f);
        // drawText takes a baseline, so adding 0.35 of the text size lowers the letters to sit
        // roughly centred on the target point.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.di_text_dark));
        // centred on the triangle's centroid, a third of its height above the diagonal
        canvas.drawText(primaryText, w / 2f, h / 2f - h * 0.236f + paint.getTextSize() * 0.35f, paint);
        canvas.restore();
    }
}
