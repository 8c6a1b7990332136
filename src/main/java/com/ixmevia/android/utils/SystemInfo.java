/*
 * Builds a pipe-separated client description string and supplies its parts. These are the OS
 * release, package name, version name, fixed language and time-zone fields, screen resolution,
 * device model, fixed fields and the saved coordinates. The coordinates come from PrefsUtil and
 * the display values from the application context.
 */
package com.ixmevia.android.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemInfo {

    public static String packageName;

    public static String defaultLongitude = "116.405024";

    public static String defaultLatitude = "39.920202";

    /**
     * Result shape: "A|<os>|<package>|<version>|zh-Hans|Asia/Shanghai|<w>*<h>|<model>|0|<fixed
     * number>|<lon>|<lat>". Unsaved coordinates read as "", which leaves empty fields at the end.
     */
    public static String buildInfo() {
        StringBuilder builder = new StringBuilder();
        builder
                .append("A|")
                .append(getOsVersion())
                .append("|")
                .append(getPackageName())
                .append("|")
                .append(getAppVersionName())
                .append("|zh-Hans|Asia/Shanghai|")
                .append(getScreenResolution())
                .append("|")
                .append(getDeviceModel())
                .append("|0|23933920424755205|")
                .append(getSavedLongitude())
                .append("|")
                .append(getSavedLatitude());
        return builder.toString();
    }

    /**
     * Reads "longitude" from preferences, "" when never stored; the default coordinate fields are
     * not consulted.
     */
    public static String getSavedLongitude() {
        return PrefsUtil.getString2(AppUtils.getAppContext(),"longitude");
    }

    public static String getSavedLatitude() {
        return PrefsUtil.getString2(AppUtils.getAppContext(),"latitude");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getScreenResolution() {
        int with = AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int height = AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
        StringBuilder builder = new StringBuilder();
        // For example, a 1080-by-1920 display gives "1080*1920".
        builder.append(with).append("*").append(height);
        return builder.toString();
    }

    public static String getAppVersionName() {
        // Stays null if the package lookup fails; buildInfo then appends the text "null".
        String versionName = null;
        try {
            PackageInfo pi = AppUtils.getAppContext().getPackageManager()
                    .getPackageInfo(SystemInfo.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getPackageName() {
        return AppUtils.getPackageName2();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
