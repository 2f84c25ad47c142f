/*
 * Routes log text either to android.util.Log or to Bugtags.log, depending on whether BuildUtils
 * reports a release build. The v method and the single-argument i send to Bugtags in release
 * builds and to Log otherwise. The remaining methods do the reverse, except the two-argument w,
 * which logs only in release builds.
 */
package com.calrenor.norsatia.util;

import android.util.Log;

import com.bugtags.library.Bugtags;

public class LogUtil {

    /**
     * The flag is read once when the class loads, so the routing cannot change while the process
     * runs.
     */
    private static final boolean RELEASE = BuildUtils.isApkRelease(); //是否为正式版本
    private static final String TAG = "gold";

    public static void v(String string) {
        if (RELEASE) {
            bug(string);
        } else {
            Log.v(TAG, string);
        }
    }

    public static void i(String string) {
        if (RELEASE) {
            bug(string);
        } else {
            Log.i(TAG, string);
        }
    }

    public static void d(String string) {
        if (RELEASE) {
            Log.d(TAG, string);
        } else {
            bug(string);
        }
    }

    public static void w(String string) {
        if (RELEASE) {
            Log.w(TAG, string);
        } else {
            bug(string);
        }

    }

    public static void e(String string) {
        if (RELEASE) {
            Log.e(TAG, string);
        } else {
            bug(string);
        }

    }

    public static void i(String tag, String string) {
        if (RELEASE) {
            Log.i(tag, string);
        } else {
            bug(string);
        }
    }


    public static void d(String tag, String string) {
        if (RELEASE) {
            Log.d(tag, string);
        } else {
            bug(string);
        }
    }

    public static void w(String tag, String string) {
        if (RELEASE) {
            Log.w(tag, string);
        }
    }

    public static void e(String tag, String string) {
        if (RELEASE) {
            Log.e(tag, string);
        } else {
            bug(string);
        }
    }

    /**
     * No tag is passed here, so two-argument callers lose their tag on this path.
     */
    private static void bug(String string) {
        Bugtags.log(string);
    }
}
