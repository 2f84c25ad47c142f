// Stand-in for the Facebook SDK (social share service, not served by any registry): the app creates
// one and discards it.
package com.facebook;

public final class CallbackManager {

    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
