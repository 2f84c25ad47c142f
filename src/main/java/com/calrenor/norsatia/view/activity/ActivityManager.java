/*
 * Keeps a single list of live screens: BaseActivity adds each screen in onCreate and removes it in
 * onDestroy. AppExit finishes every screen still listed and empties the list.
 */
package com.calrenor.norsatia.view.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that AppExit can close them all.
 */
public class ActivityManager {

    /**
     * Created on first request and never replaced afterwards.
     */
    private static ActivityManager instance;

    /**
     * Holds each screen until its onDestroy removes it, so one that never reaches onDestroy stays
     * listed.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用
     */
    public void AppExit() {
        // Looping over a copy keeps the loop working even if a screen is removed from the list
        // while this runs.
        for (Activity activity : new ArrayList<>(activities)) {
            // Screens already finishing are skipped so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here since the finished screens' onDestroy calls may come later; their removals
        // then find nothing to remove.
        activities.clear();
    }
}
