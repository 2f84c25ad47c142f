// Stand-in for the Bugtags SDK (crash/bug report service, not served by any registry): reports
// nothing, keeps the start settings, user data and the last log lines in memory.
package com.bugtags.library;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Bugtags {

    /** How many log lines are kept. */
    public static final int MAX_LOG_LINES = 100;

    private static final LinkedList<String> LOGS = new LinkedList<>();
    private static final Map<String, String> USER_DATA = new HashMap<>();
    private static String appKey;
    private static int invocationEvent;
    private static boolean started;

    private Bugtags() {
    }

    /** event is how a report is invoked; the app passes 0 (none) or 2 (bubble). */
    public static synchronized void start(String key, Application app, int event) {
        appKey = key;
        invocationEvent = event;
        started = true;
    }

    public static synchronized void setUserData(String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized void log(String line) {
        LOGS.add(String.valueOf(line));
        while (LOGS.size() > MAX_LOG_LINES) {
            LOGS.removeFirst();
        }
    }

    // For tests.

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(LOGS);
    }

    public static synchronized Map<String, String> getUserData() {
        return new HashMap<>(USER_DATA);
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized int getInvocationEvent() {
        return invocationEvent;
    }

    public static synchronized boolean isStarted() {
        return started;
    }
}
