package com.calrenor.norsatia;

import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class SmokeTest {
    @Test
    public void boots() {
        assertEquals(TestSupport.server().url(), HttpConfig.SERVER_URL);
        UserBean u = TestSupport.loginAs("13800000001", "abc12345");
        assertEquals("13800000001", u.getPhone());
        assertNotNull(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        TestSupport.await(() -> TestSupport.app().getConfigBean() != null);
    }
}
