package com.admvvm.frame.utils;

public final class AppUtils {
    private AppUtils() {
    }

    /** The application's icon, a drawable resource id. */
    public static int getAppLogo() {
        return Utils.getContext().getApplicationInfo().icon;
    }

    public static String getPakageName() {
        return Utils.getContext().getPackageName();
    }
}
