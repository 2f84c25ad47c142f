/*
 * Tests the screen that invites device contacts. The four contacts include one whose number,
 * without its dialling code, belongs to a registered agent, and one whose number the test marks as
 * invited on the server first. The first test checks the count summary, the row state labels, that
 * only other rows can be ticked, the button count, and that sending records the ticked numbers on
 * the server. The second test checks that sending with nothing ticked only shows a toast.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row is laid out in the list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InviteContactActivityTest {

    /**
     * Set by open(); each test opens its own screen.
     */
    private InviteContactActivity activity;

    @Before
    public void setUp() {
        TestSupport.loginAs("13800000001", "abc12345");
        // 13800000002 is a registered agent (seed). Numbers saved with a dialling code are known
        // without it, as the customer form fills them.
        DeviceContacts.install("Zhao Yun", "139 1234 0002", "Wang Fang", "+86 138 0000 0002",
                "Li Na", "+86 139-1234-0001", "Chen Jie", "139 1234 0003");
    }

    private void open() {
        activity = Robolectric.buildActivity(InviteContactActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void invitesTheTickedContactsAndTheServerRecordsThem() {
        // The server account's invited set is read and changed in place, so adding here marks Chen
        // Jie as invited before the screen loads.
        Set<String> invited = TestSupport.server().account("13800000001").invited;
        invited.add("13912340003");
        try {
            open();
            final ListView list = activity.findViewById(R.id.contacts_list);
            TestSupport.await(() -> list.getAdapter().getCount() == 4);
            // The summary expects 4 contacts, 1 registered and the invited set's current size.
            assertEquals(activity.getString(R.string.invite_contacts_count, 4, 1, invited.size()), text(R.id.contacts_count));
            shadowOf(getMainLooper()).idle();
            // Rows by letter: Chen Jie (invited), Li Na, Wang Fang (registered), Zhao Yun.
            assertEquals("Invited", ((TextView) list.getChildAt(0).findViewById(R.id.contact_state)).getText().toString());
            assertEquals("Registered", ((TextView) list.getChildAt(2).findViewById(R.id.contact_state)).getText().toString());
            // The registered row can't be ticked, so the button still shows 0.
            list.getChildAt(2).performClick();
            assertEquals("Invite (0)", text(R.id.contacts_btn));
            // Rows 1 and 3 are Li Na (+86 139-1234-0001) and Zhao Yun (139 1234 0002).
            list.getChildAt(1).performClick();
            list.getChildAt(3).performClick();
            assertEquals("Invite (2)", text(R.id.contacts_btn));

            activity.findViewById(R.id.contacts_btn).performClick();
            TestSupport.await(() -> activity.isFinishing());
            // Both numbers are expected without the +86 prefix, spaces or dashes.
            assertTrue(invited.containsAll(Arrays.asList("13912340001", "13912340002")));
            assertFalse(invited.contains("13800000002"));
        } finally {
            // Removing all three numbers returns the shared server account to its seed state for
            // later tests.
            invited.removeAll(Arrays.asList("13912340001", "13912340002", "13912340003"));
        }
    }

    @Test
    public void sendingNonePickedTellsTheUser() {
        open();
        activity.findViewById(R.id.contacts_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.invite_contacts_none), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
