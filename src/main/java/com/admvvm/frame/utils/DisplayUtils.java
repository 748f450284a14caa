package com.admvvm.frame.utils;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels for the given dp at the screen's density, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
