// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): sends nothing,
// keeps the configuration and the custom values in memory.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class GrowingIO {

    private static GrowingIO instance;

    private final Map<String, String> customValues = new HashMap<>();
    private Configuration configuration;

    private GrowingIO() {
    }

    public static synchronized GrowingIO startWithConfiguration(Application app, Configuration configuration) {
        GrowingIO growingIO = getInstance();
        growingIO.configuration = configuration;
        try {
            GConfig.appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // appVersion stays unset.
        }
        return growingIO;
    }

    /** Never null: before startWithConfiguration it is an unstarted instance. */
    public static synchronized GrowingIO getInstance() {
        if (instance == null) {
            instance = new GrowingIO();
        }
        return instance;
    }

    public GrowingIO setCS1(String key, String value) {
        return putCustomValue(key, value);
    }

    public GrowingIO setCS2(String key, String value) {
        return putCustomValue(key, value);
    }

    private synchronized GrowingIO putCustomValue(String key, String value) {
        customValues.put(key, value);
        return this;
    }

    // For tests.

    public synchronized Map<String, String> getCustomValues() {
        return new HashMap<>(customValues);
    }

    public synchronized Configuration getConfiguration() {
        return configuration;
    }

    public synchronized boolean isStarted() {
        return configuration != null;
    }
}
