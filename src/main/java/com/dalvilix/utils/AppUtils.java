package com.dalvilix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the host application's manifest: its meta-data and its version code.
 */
public class AppUtils {

    /**
     * Returns the application meta-data value of that name as text, or null when it is absent.
     * aapt stores a value such as "10" as an Integer, so the value is read untyped.
     */
    public static String getApplicationMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // String.valueOf turns an Integer 10 into "10" and a Boolean into "true".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils", "getApplicationMetaData---Exception:", e);
            return null;
        }
    }

    /**
     * The host app's version code, or 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // versionCode is read as an int; 0 also stands for an unreadable package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils", "getVersionCode---Exception:", e);
            return 0;
        }
    }
}
