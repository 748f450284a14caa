package com.admvvm.frame.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
