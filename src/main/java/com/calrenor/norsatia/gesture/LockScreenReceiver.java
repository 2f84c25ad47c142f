package com.calrenor.norsatia.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

/**
 * Locks the app after the screen has been off for at least GESTRUE_AGE_KEY minutes (default 5):
 * screen off starts the clock, and the next other action (screen on, the app's start or lock-time
 * broadcasts) checks it. It locks only with the gesture on, a stored pattern and a session, and
 * then shows the lock screen in unlock mode.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    private final NorsatiaApplication app;

    /** elapsedRealtime when the screen went off (counts deep sleep), 0 while it is on. */
    private long offTime;

    public LockScreenReceiver(NorsatiaApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            offTime = SystemClock.elapsedRealtime();
            return;
        }
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        long interval = sp.getInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, 5) * DateUtils.MINUTE_IN_MILLIS;
        if (offTime > 0 && SystemClock.elapsedRealtime() - offTime >= interval && !app.isLocked()
                && sp.getBoolean(SharedPreferenceUtil.GESTURE_KEY, false) && app.isLogin()
                && !sp.getString(LockSetupActivity.PATTERN_KEY, "").isEmpty()) {
            app.setLocked(true);
            new Navigator().navigateToLockSetupActivity(app, LockSetupActivity.MODE_UNLOCK, false);
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            offTime = 0;
        }
    }
}
