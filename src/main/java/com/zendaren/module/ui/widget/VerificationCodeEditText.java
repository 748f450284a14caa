/*
 * Replaces the EditText's normal look with one drawn box per figure. onDraw paints everything from
 * the current text length, and the setters only store a value and invalidate. The caret is kept at
 * the end, so the text grows and shrinks only at its last figure, and the length filter caps it at
 * figures. The colour setters take resource ids and resolve them through ContextCompat.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.admvvm.frame.utils.DisplayUtils;
import com.zendaren.module.R;

/**
 * A code input drawn as one box per figure, each with a bottom line; the box to type into next
 * has the selected colours. The listener hears every change and the code once all figures are in.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationCodeInput {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeListener listener;
    private int figures;
    /**
     * The gap between boxes and the height of each bottom line are in px; dp2px runs once, when
     * the view is created.
     */
    private int margin = DisplayUtils.dp2px(12);
    private int lineHeight = DisplayUtils.dp2px(2);
    /**
     * A value of 0 means the next box gets no background fill.
     */
    private int selectedBackgroundColor;
    private int normalColor;
    private int selectedColor;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No background, a hidden cursor and no long-press menu, so only the boxes painted by
        // onDraw show.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        normalColor = ContextCompat.getColor(context, R.color.di_no_error_color);
        selectedColor = ContextCompat.getColor(context, R.color.di_primary);
        // Defaults to four figures, which also installs the length filter.
        setFigures(4);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFigures(int figures) {
        this.figures = figures;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    @Override
    public void setVerCodeMargin(int margin) {
        this.margin = margin;
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int height) {
        lineHeight = height;
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    public void setBottomNormalColor(int color) {
        normalColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(int color) {
        selectedColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // listener is null while the superclass constructor runs and until a listener is set, so
        // changes made then are not reported.
        if (listener != null) {
            listener.onVerCodeChanged(text, start, lengthBefore, lengthAfter);
            // Reported each time a change leaves exactly figures characters, including after the
            // last one is deleted and typed again.
            if (text.length() == figures) {
                listener.onInputCompleted(text);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any caret move or selected range other than a caret at the end is undone. The condition
        // also stops the recursion, since setSelection calls back here with the end position.
        if (getText() != null && (selStart != getText().length() || selEnd != selStart)) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence code = getText();
        int length = code == null ? 0 : code.length();
        // With width 336, margin 12 and 4 figures, box = (336 - 36) / 4 = 75, so the boxes start
        // at 0, 87, 174 and 261 and the last ends at 336.
        float box = (getWidth() - margin * (figures - 1)) / (float) figures;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < figures; i++) {
            float left = i * (box + margin);
            // The box after the last typed figure is the next one; once all figures are typed,
            // none is selected.
            boolean selected = i == length;
            if (selected && selectedBackgroundColor != 0) {
                paint.setColor(selectedBackgroundColor);
                canvas.drawRect(left, 0, left + box, getHeight(), paint);
            }
            paint.setColor(selected || i < length ? selectedColor : normalColor);
            canvas.drawRect(left, getHeight() - lineHeight, left + box, getHeight(), paint);
            if (i < length) {
                // super.onDraw is never called, so the typed text shows only here; ascent is
                // negative, so this baseline centres the glyph vertically.
                canvas.drawText(code, i, i + 1, left + box / 2, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
