// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): global settings
// read by the in-tree EventConfig.
package com.growingio.android.sdk.collection;

public class GConfig {

    /** The app's versionName, set by GrowingIO.startWithConfiguration. */
    public static String appVersion;

    private GConfig() {
    }
}
