package com.admvvm.frame.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** A title, a text, and confirm and cancel buttons; the caller adds callbacks and shows it. */
    public static MaterialDialog.Builder showBasicDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context).title(title).content(content).positiveText("确定").negativeText("取消");
    }
}
