/*
 * Tests the gesture lock screen, LockSetupActivity, which sets, changes and checks a pattern drawn
 * on a grid whose points the tests number 1 to 9, and the screen-off handling that locks the app.
 * Each test starts from a session set in login; open builds the screen in a given mode, draw taps
 * points by digit and presses OK, and setPattern stores a pattern by drawing it twice. Patterns
 * and gesture settings live in SharedPreferenceUtil, so the receiver and unlock tests check
 * against what setPattern stored.
 */
package com.calrenor.norsatia.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LockTest {

    /**
     * The application Robolectric created for the current test, set again before each one.
     */
    private NorsatiaApplication app;

    @Before
    public void login() {
        app = TestSupport.app();
        // Gives the app a session before each test without a server login.
        app.setSession("lock-test");
    }

    private static LockSetupActivity open(int mode) {
        // Mode 0 sets a new pattern, 2 changes one after checking the old, and MODE_UNLOCK checks
        // against the stored pattern.
        Intent intent = new Intent(TestSupport.app(), LockSetupActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(LockSetupActivity.class, intent).setup().get();
    }

    /** Taps the points in order, then OK; returns the tip shown afterwards. */
    private static String draw(Activity lock, String points) {
        ViewGroup grid = (ViewGroup) lock.findViewById(R.id.lock_grid);
        for (char c : points.toCharArray()) {
            // Digit c maps to child c - '1', so "2589" taps children 1, 4, 7 and 8.
            grid.getChildAt(c - '1').performClick();
        }
        lock.findViewById(R.id.lock_ok).performClick();
        // Read after OK, so the tip reflects the check of this drawing.
        return ((TextView) lock.findViewById(R.id.lock_tip)).getText().toString();
    }

    private void setPattern(String points) {
        LockSetupActivity lock = open(0);
        draw(lock, points);
        draw(lock, points);
        // Two matching drawings finish the set with RESULT_OK, which the lock tests need before
        // they start.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void setDrawsTwiceAndChangeChecksTheOldPattern() {
        LockSetupActivity lock = open(0);
        assertEquals(lock.getString(R.string.lock_draw_again), draw(lock, "1235"));
        // A first drawing asks for a repeat; a differing repeat gets lock_differ.
        assertEquals(lock.getString(R.string.lock_differ), draw(lock, "1239"));
        // After the mismatch, 1478 counts as a new first drawing, so it is drawn twice.
        draw(lock, "1478");
        draw(lock, "1478");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The stored value is only checked to be non-empty, not compared with the digits.
        assertFalse(SharedPreferenceUtil.getInstance(app).getString(LockSetupActivity.PATTERN_KEY, "").isEmpty());

        LockSetupActivity change = open(2);
        assertEquals(change.getString(R.string.lock_wrong), draw(change, "1235"));
        // Change mode wants the old pattern first: a wrong one gets lock_wrong, the right one
        // moves on to lock_draw, and the new pattern is then drawn twice as in a set.
        assertEquals(change.getString(R.string.lock_draw), draw(change, "1478"));
        draw(change, "9631");
        draw(change, "9631");
        assertTrue(change.isFinishing());
    }

    @Test
    public void receiverLocksOnlyPastTheIntervalAndTheRightPatternUnlocks() {
        setPattern("2589");
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
        // Turns the gesture lock on with an interval value of 3; the off periods below, 2 and 3
        // minutes, fall on either side of it.
        sp.setInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, 3);
        screenOffFor(Duration.ofMinutes(2));
        assertFalse(app.isLocked());
        // Under the interval nothing is started, not even the unlock screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        screenOffFor(Duration.ofMinutes(3));
        assertTrue(app.isLocked());
        // Past it, the app marks itself locked and starts the unlock screen from the application.
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockSetupActivity.class.getName(), unlock.getComponent().getClassName());
        LockSetupActivity lock = Robolectric.buildActivity(LockSetupActivity.class, unlock).setup().get();
        lock.onBackPressed();
        // Back does not leave the unlock screen.
        assertFalse(lock.isFinishing());
        draw(lock, "2589");
        // The stored pattern clears the lock and closes the screen.
        assertFalse(app.isLocked());
        assertTrue(lock.isFinishing());
    }

    private void screenOffFor(Duration duration) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Moves the main looper's clock by the whole duration between the two broadcasts, so no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Runs what SCREEN_ON posted before the test checks the lock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPatternKeepsTheLockAndForgotOpensLogin() {
        setPattern("123");
        // Locked by hand, so unlocking is tested without the receiver.
        app.setLocked(true);
        LockSetupActivity lock = open(LockSetupActivity.MODE_UNLOCK);
        assertEquals(lock.getString(R.string.lock_wrong), draw(lock, "321"));
        assertTrue(app.isLocked());
        // A wrong pattern keeps both the lock and the screen.
        assertFalse(lock.isFinishing());
        lock.findViewById(R.id.lock_forgot).performClick();
        Intent login = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Forgot opens login with isForgetGesture set to "yes" and closes the lock screen.
        assertEquals("yes", login.getStringExtra("isForgetGesture"));
        assertTrue(lock.isFinishing());
    }
}
