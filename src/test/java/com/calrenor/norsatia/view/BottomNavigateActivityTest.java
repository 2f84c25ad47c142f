/*
 * Drives the bottom-tab screen, where page tabs share one web view and the profile tab shows a
 * UserFragment in its own container. The tab to show comes from the "tabId" intent extra, both at
 * start and through a new intent. Without a session, isExecutable and isContinueProcess are false
 * and a login screen is started that carries the tab. After loginAs, both return true.
 */
package com.calrenor.norsatia.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BottomNavigateActivityTest {

    @Test
    public void tabsShowTheirPageOrTheProfileAndLoginCanComeBack() {
        Intent intent = new Intent(TestSupport.app(), BottomNavigateActivity.class).putExtra("tabId", 1);
        // setup() takes the activity through create, start and resume, so tab 1 has already loaded
        // the property list page.
        ActivityController<BottomNavigateActivity> controller = Robolectric.buildActivity(BottomNavigateActivity.class, intent).setup();
        BottomNavigateActivity activity = controller.get();
        WebView web = (WebView) activity.findViewById(R.id.bottom_web);
        View user = activity.findViewById(R.id.bottom_user);
        assertEquals(HttpConfig.Html5.PROPERTY_LIST, shadowOf(web).getLastLoadedUrl());

        ((ViewGroup) activity.findViewById(R.id.bottom_tabs)).getChildAt(4).performClick();
        // Running the main looper's pending work lets the fragment transaction commit before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, user.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.bottom_user) instanceof UserFragment);

        // newIntent goes to the running activity, so the same web view is reused and reloaded with
        // tab 3's page.
        controller.newIntent(new Intent(activity, BottomNavigateActivity.class).putExtra("tabId", 3));
        assertEquals(HttpConfig.Html5.CUSTOMER, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, user.getVisibility());

        // Without a session an action opens login, which can come back to this tab.
        assertFalse(activity.isExecutable());
        // getNextStartedActivity returns the earliest intent that has not been read yet.
        assertFalse(activity.isContinueProcess());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // disBack and tabId 3 are what let the login screen return to this tab.
        assertTrue(login.getBooleanExtra("disBack", false));
        assertEquals(3, login.getIntExtra("tabId", -1));
        TestSupport.loginAs("13800000001", "abc12345");
        assertTrue(activity.isExecutable());
        assertTrue(activity.isContinueProcess());
    }
}
