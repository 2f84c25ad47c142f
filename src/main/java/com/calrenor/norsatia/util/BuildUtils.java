/*
 * Answers questions about the running build. Three methods compare BuildConfig.BUILD_TYPE with
 * fixed type names, and two compare the applicationid string resource with fixed package names.
 * Each method is a stateless check, so its result stays the same for one installed build.
 */
package com.calrenor.norsatia.util;

import android.content.Context;

import com.calrenor.norsatia.BuildConfig;
import com.calrenor.norsatia.R;

public class BuildUtils {

    private static final String APK_RELEASE = "release";
    private static final String APK_DEVELOP = "develop";
    private static final String APK_DEBUG = "debug";

    /**
     * 当前版本是否为发布版本
     */
    public static boolean isApkRelease() {
        return APK_RELEASE.equals(BuildConfig.BUILD_TYPE);
    }

    /**
     * 当前版本是否为开发版本
     */
    public static boolean isApkDevelop() {
        return APK_DEVELOP.equals(BuildConfig.BUILD_TYPE);
    }

    /**
     * 当前版本是否为调试版本
     */
    public static boolean isApkDebug() {
        return APK_DEBUG.equals(BuildConfig.BUILD_TYPE);
    }

    /**
     * 判断是否为共产党版本
     */
    public static boolean isCommunistEdition(Context context) {
        // Only the exact package string yields true; a resource value that differs in case,
        // spacing or suffix gives false.
        if ("com.calrenor.norsatia".equals(context.getString(R.string.applicationid))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为马来西亚版本
     */
    public static boolean isMalaysia(Context context) {
        if ("my.com.fangtian.jpjjr.android".equals(context.getString(R.string.applicationid))) {
            return true;
        } else {
            return false;
        }
    }
}
