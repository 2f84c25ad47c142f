/*
 * Checks the settings screens: SetActivity rows that start the gesture and about screens, the
 * gesture switch and lock interval kept in SharedPreferenceUtil, the toast shown after two taps on
 * the about logo, and ActivityManager.AppExit finishing open screens. A session is set before each
 * test so every screen opens as logged in.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.os.Looper;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.gesture.LockSetupActivity;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Before
    public void login() {
        // Runs before every test, so the screens built below open with a session in place.
        TestSupport.app().setSession("settings-test");
    }

    @Test
    public void rowsOpenGestureAndAboutScreens() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.set_gesture).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next check sees only the
        // screen started by the about row.
        assertEquals(GesturePasswordActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.set_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gestureSwitchStoresKeyAndIntervalRowStoresMinutes() {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(TestSupport.app());
        GesturePasswordActivity gesture = Robolectric.buildActivity(GesturePasswordActivity.class).setup().get();
        // The first tap turns the gesture lock on and starts LockSetupActivity; the second tap
        // below turns it off.
        gesture.findViewById(R.id.gesture_open).performClick();
        // The default is false, so reading true shows the tap wrote the key; below, the default
        // true does the same for writing false.
        assertTrue(sp.getBoolean(SharedPreferenceUtil.GESTURE_KEY, false));
        Intent setup = shadowOf(gesture).getNextStartedActivity();
        assertEquals(LockSetupActivity.class.getName(), setup.getComponent().getClassName());
        // The setup screen must be opened in mode 0; the default -1 shows when the extra is
        // missing.
        assertEquals(0, setup.getIntExtra("mode", -1));
        gesture.findViewById(R.id.gesture_open).performClick();
        assertFalse(sp.getBoolean(SharedPreferenceUtil.GESTURE_KEY, true));

        gesture.findViewById(R.id.gesture_password_intime_layout).performClick();
        assertEquals(PasswordIntimeActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());
        // rows and minutes are paired by index: for example index 2 is the three-minute row and
        // must store 3.
        int[] rows = {R.id.gesture_password_time_now_layout, R.id.gesture_password_time_one_layout,
                R.id.gesture_password_time_three_layout, R.id.gesture_password_time_five_layout};
        int[] minutes = {0, 1, 3, 5};
        for (int i = 0; i < rows.length; i++) {
            // A fresh screen is built each time because every tap stores the minutes and finishes
            // the screen.
            PasswordIntimeActivity intime = Robolectric.buildActivity(PasswordIntimeActivity.class).setup().get();
            intime.findViewById(rows[i]).performClick();
            assertEquals(minutes[i], sp.getInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, -1));
            assertTrue(intime.isFinishing());
        }
        // Stores 1 minute directly and rebuilds the gesture screen, whose label must read the
        // one-minute text from the stored value.
        sp.setInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, 1);
        gesture = Robolectric.buildActivity(GesturePasswordActivity.class).setup().get();
        assertEquals(gesture.getString(R.string.gesture_password_time_one),
                ((TextView) gesture.findViewById(R.id.gesture_password_intime)).getText().toString());
    }

    @Test
    public void aboutUsDoubleTapToastsLiveVersionCode() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.app_logo).performClick();
        // One tap alone shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The main looper is idled between the taps, so work posted by the first tap has run
        // before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.app_logo).performClick();
        assertEquals("Live214170111", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appExitFinishesOpenActivities() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Both screens built above are still open; AppExit must finish both.
        ActivityManager.getInstance().AppExit();
        assertTrue(set.isFinishing());
        assertTrue(about.isFinishing());
    }
}
