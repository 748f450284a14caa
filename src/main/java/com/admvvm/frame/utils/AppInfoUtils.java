package com.admvvm.frame.utils;

import android.content.pm.PackageManager;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The version name of the installed application. */
    public static String getVersion() {
        try {
            return Utils.getContext().getPackageManager().getPackageInfo(AppUtils.getPakageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
