/*
 * A dialog that rocks an image back and forth while it is shown. The animator is built once with
 * the dialog, starts in show and is cancelled in dismiss. Touches outside the dialog do not close
 * it.
 */
package com.zendaren.module.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.zendaren.module.R;

/**
 * 抽签摇一摇弹窗
 */
public class SignShakeDialog extends Dialog {

    private ImageView shakeImage;
    private ObjectAnimator shakeAnimator;

    public SignShakeDialog(@NonNull Context context) {
        this(context, R.style.DI_trans_dialog);
    }

    public SignShakeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context) {
        setContentView(R.layout.di_sign_dialog);
        shakeImage = findViewById(R.id.di_img_shake);
        setCanceledOnTouchOutside(false);
        // Swings 30° one way, then 30° the other, and back to rest every 300 ms, repeating without
        // end.
        shakeAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0f, 30f, -30f, 0f);
        shakeAnimator.setDuration(300);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void show() {
        super.show();
        shakeAnimator.start();
    }

    @Override
    public void dismiss() {
        // The animator repeats forever; it is stopped here, where back, cancel and dismiss all end.
        shakeAnimator.cancel();
        super.dismiss();
    }

}
