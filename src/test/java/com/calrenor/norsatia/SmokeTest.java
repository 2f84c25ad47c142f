package com.calrenor.norsatia;

import android.app.Activity;
import com.facebook.soloader.SoLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class SmokeTest {
    static { SoLoader.setInTestMode(); System.out.println("STATIC INIT app=" + NorsatiaApplication.getGolbalContext()); }

    @Test
    public void boots() {
        System.out.println("app " + RuntimeEnvironment.getApplication().getClass() + " global=" + NorsatiaApplication.getGolbalContext());
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(a);
    }
}
