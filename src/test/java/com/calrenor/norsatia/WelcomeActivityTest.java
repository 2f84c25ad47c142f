package com.calrenor.norsatia;

import android.content.Intent;
import android.os.Looper;

import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.presentation.WelcomePresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.WulingManager;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.GuideActivity;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.activity.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.calrenor.norsatia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WelcomeActivityTest {

    /** Waits out the welcome screen's pause and returns the screen it opened. */
    private static Intent route(WelcomeActivity welcome) {
        // idleFor moves the main looper's clock 1.5 s ahead so the delayed routing step runs; the
        // await then covers routing that still waits on requests answered on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static String route() {
        // A fresh welcome screen each call, so routing reads whatever session and preferences the
        // test has set by then.
        return route(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getComponent().getClassName();
    }

    @Test
    public void freshInstallShowsSplashThenGuideThenLogin() {
        String url = server().url() + "/files/splash.png";
        try {
            // A cold start: the app config is still on its way when the welcome screen opens, and
            // arrives during its pause.
            ReflectionHelpers.setStaticField(WulingManager.class, "appConfig", null);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The controller must not carry the splash URL yet, so the later match can only come
            // from the config fetched below.
            assertFalse(welcome.img.getController().toString().contains(url));
            server().setSplashImage(url);
            // The server gets the splash URL only now, and getConfig fetches again, standing in
            // for the start-up request that lands during the pause.
            WulingManager.getConfig();
            await(() -> welcome.img.getController().toString().contains(url));
            Intent next = route(welcome);
            assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            guide.findViewById(R.id.guide_start).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared in finally so a failed assertion doesn't leave the splash image configured
            // on the server, which lives once per sandbox.
            server().setSplashImage(null);
        }
        // The guide is remembered: without a session the next start goes straight to login.
        assertEquals(LoginActivity.class.getName(), route());
    }

    @Test
    public void sessionLeadsToTheAccountsNextStep() {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app());
        // Marks the guide as seen so routing depends on the session alone.
        sp.setBoolean(WelcomePresenter.GUIDE_SHOWN, true);
        loginAs("13800000001", "abc12345");
        Intent next = route(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(CitySelectActivity.class.getName(), next.getComponent().getClassName());
        // A city pick must lead on, not hand a result back to the finished welcome screen.
        assertFalse(next.getBooleanExtra("disClose", false));
        assertEquals("13800000001", app().getUserBean().getPhone());

        // A selected city stored under the key the preferences derive moves the same account past
        // the city picker to the main screen.
        sp.setLong(sp.selectCityCodeKey(), 310100);
        assertEquals(BottomNavigateActivity.class.getName(), route());

        // A second seed account, logged in over the first session, is routed to registration
        // instead.
        loginAs("13800000006", "abc12345");
        assertEquals(RegisterActivity.class.getName(), route());

        app().setSession("expired");
        // Both the app's session and HttpUtils' token become "expired", a value no login issued,
        // so routing falls back to login.
        HttpUtils.setToken("expired");
        assertEquals(LoginActivity.class.getName(), route());
    }
}
