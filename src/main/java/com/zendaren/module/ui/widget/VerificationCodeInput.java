package com.zendaren.module.ui.widget;

import android.support.annotation.ColorRes;

/**
 * The contract for a verification-code input widget. Callers set the digit count, the spacing, the
 * underline height and the colours, given as colour resource IDs. A listener is told about every
 * edit and when the code is complete.
 */
public interface VerificationCodeInput {

    void setOnVerificationCodeChangedListener(OnVerificationCodeListener listener);
    void setFigures(int figures);
    void setVerCodeMargin(int margin);
    void setBottomLineHeight(int height);
    void setSelectedBackgroundColor(@ColorRes int color);
    void setBottomNormalColor(@ColorRes int color);
    void setBottomSelectedColor(@ColorRes int color);

    interface OnVerificationCodeListener{
        void onInputCompleted(CharSequence code);
        /**
         * The parameters follow the shape of a text-change callback: the start index, the length
         * replaced and the length added.
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);
    }

}
