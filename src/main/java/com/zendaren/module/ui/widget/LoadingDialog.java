/*
 * A modal loading dialog whose image spins continuously while the dialog is shown. The animator is
 * built once with the dialog, starts in show and is cancelled in dismiss. Touches outside the
 * dialog do not close it.
 */
package com.zendaren.module.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.zendaren.module.R;

/**
 * @desc 加载弹窗
 */
public class LoadingDialog extends Dialog {

    private ObjectAnimator rotationAnimator;

    public LoadingDialog(@NonNull Context context) {
        // Uses the module's default dialog theme when the caller gives none.
        this(context, R.style.DI_trans_dialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context){
        setContentView(R.layout.di_pay_loading_dialog);
        View loadingView = findViewById(R.id.di_loading_img);
        setCanceledOnTouchOutside(false);
        // One full turn every 800 ms, repeated without end, applied to the view's rotation
        // property.
        rotationAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(800);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void show() {
        super.show();
        rotationAnimator.start();
    }

    @Override
    public void dismiss() {
        // The animator repeats forever; it is stopped here, where back, cancel and dismiss all end.
        rotationAnimator.cancel();
        super.dismiss();
    }

}
