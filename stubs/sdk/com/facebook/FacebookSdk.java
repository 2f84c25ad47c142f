// Stand-in for the Facebook SDK (social share service, not served by any registry): only records
// that it was initialised.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
