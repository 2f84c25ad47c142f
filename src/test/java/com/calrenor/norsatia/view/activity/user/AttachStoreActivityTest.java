/*
 * Drives the store-attach screen under Robolectric against the shared test server, for the
 * unattached flow through the company and store pickers, the locked screens for under-review,
 * approved and refused accounts, pickers torn down before typing, and the letter sidebar. open
 * writes the attach state onto the server account before logging in, so the screen loads with that
 * state. pick must follow a click that started a picker for a result; it feeds the picker's result
 * back into the attach screen. resetAccount puts the account back to status 1 with no firm or
 * store after each test, so the next test starts unattached.
 */
package com.calrenor.norsatia.view.activity.user;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.widget.MySideBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import agentapi.Account;

import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AttachStoreActivityTest {

    private static final String PHONE = "13800000001"; // a store agent, not attached

    /** Sets the account's attach state on the server, logs in with Shanghai chosen and opens the screen. */
    private AttachStoreActivity open(int status, long firmId, String firmName, long storeId, String storeName) {
        // The attach fields are changed before login, so the login and the screen's first load
        // both see the state under test.
        Account account = TestSupport.server().account(PHONE, "YF0001");
        account.status = status;
        account.firmId = firmId;
        account.firmName = firmName;
        account.storeId = storeId;
        account.storeName = storeName;
        TestSupport.loginAs(PHONE, "abc12345");
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(TestSupport.app());
        // Written before the activity is built, so the city is already stored when the screen and
        // the pickers it opens load.
        sp.setLong(sp.selectCityCodeKey(), 310100);
        // setup() runs the full start-up through resume, so any load the screen starts on resume
        // has been issued when this returns.
        return Robolectric.buildActivity(AttachStoreActivity.class).setup().get();
    }

    @After
    public void resetAccount() {
        Account account = TestSupport.server().account(PHONE, "YF0001");
        account.status = 1;
        // The chained assignment zeroes both ids at once; with status 1 this is the same
        // unattached state that open(1, 0, null, 0, null) sets up.
        account.firmId = account.storeId = 0;
        account.firmName = account.storeName = null;
    }

    /**
     * Overloads the statically imported TestSupport.click by its parameters: it clicks the view
     * with this id, then idles the main looper so work posted by the click, such as a started
     * picker or a text update, has run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Opens the picker the screen started, narrows it by the search text, taps the one row and hands the result back. */
    private static void pick(AttachStoreActivity attach, Class<? extends Activity> pickerClass, int requestCode, int searchId, String search) {
        // Takes and consumes the most recent start-for-result; if the click started nothing this
        // is null and reading requestCode fails the test.
        ShadowActivity.IntentForResult started = shadowOf(attach).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The picker is built from the very intent the attach screen sent, so it receives the
        // extras that screen put on it.
        Activity picker = Robolectric.buildActivity(pickerClass, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.main_list);
        // Waiting for more than one row first makes sure the list has loaded, so the next wait
        // shows the search narrowing the list and not a list that is still empty.
        TestSupport.await(() -> list.getAdapter().getCount() > 1);
        ((TextView) picker.findViewById(searchId)).setText(search);
        // The search text has to leave exactly one row, because the tap below always takes
        // position 0.
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        // Taps position 0 with no row view and id 0.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the attach screen's
        // onActivityResult, matched to the request by the original intent.
        shadowOf(attach).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void attachThroughCompanyAndStorePickers() {
        // Status 1 with zero ids is an unattached agent, so apply stays disabled until both a
        // company and a store are picked.
        AttachStoreActivity attach = open(1, 0, null, 0, null);
        assertFalse(attach.findViewById(R.id.apply_attach_btn).isEnabled());

        click(attach, R.id.attach_store_company_layout);
        // Request code 6 belongs to the company picker and 7 to the store picker; pick fails on
        // any other code.
        pick(attach, BrokerCompanyActivity.class, 6, R.id.company_search, "链");
        assertEquals("链家地产", text(attach, R.id.attach_store_company));
        click(attach, R.id.attach_store_door_layout);
        pick(attach, BrokerDoorActivity.class, 7, R.id.broker_store, "浦东");
        assertEquals("链家浦东店", text(attach, R.id.attach_store));

        // Applying goes to the server, so the test waits for the screen to finish and does not
        // check it at once.
        click(attach, R.id.apply_attach_btn);
        TestSupport.await(attach::isFinishing);
        assertEquals(attach.getString(R.string.attach_store_audit), shadowOf(attach).getResultIntent().getStringExtra("status"));
        // Reads the profile back from the server: status 2 and storeId 102 show that the
        // application was stored with the store picked above.
        JSONObject user = TestSupport.call("/agent/v1/personal_details").getJSONObject("data");
        assertEquals(2, user.getIntValue("status"));
        assertEquals(102, user.getLongValue("storeId"));
    }

    @Test
    public void underReviewIsLockedAndCancels() {
        // Status 2 with a firm and store already set is the under-review state; the company and
        // store rows are then locked.
        AttachStoreActivity attach = open(2, 3, "Century 21", 301, "Century 21 Lujiazui");
        assertEquals("Century 21 Lujiazui", text(attach, R.id.attach_store));
        assertEquals(attach.getString(R.string.attach_store_audit), text(attach, R.id.audit_state));
        assertEquals(View.GONE, attach.findViewById(R.id.attach_arrow_company).getVisibility());
        click(attach, R.id.attach_store_company_layout);
        click(attach, R.id.attach_store_door_layout);
        // Neither row click started anything, so both pickers stay closed while under review.
        assertNull(shadowOf(attach).getNextStartedActivity());

        assertEquals(attach.getString(R.string.attach_store_cancel_btn), text(attach, R.id.apply_attach_btn));
        // On this screen the same button cancels: the result carries the ok-button string and the
        // server account goes back to status 1.
        click(attach, R.id.apply_attach_btn);
        TestSupport.await(attach::isFinishing);
        assertEquals(attach.getString(R.string.attach_store_ok_btn), shadowOf(attach).getResultIntent().getStringExtra("status"));
        assertEquals(1, TestSupport.server().account(PHONE, "YF0001").status);
    }

    @Test
    public void approvedAndRefusedAreLocked() {
        // Status 3 is the approved state: the apply button is hidden and the rows open nothing.
        AttachStoreActivity approved = open(3, 3, "Century 21", 301, "Century 21 Lujiazui");
        assertEquals(View.GONE, approved.findViewById(R.id.apply_attach_btn).getVisibility());
        assertEquals(approved.getString(R.string.attach_store_audit_pass), text(approved, R.id.audit_state));
        click(approved, R.id.attach_store_company_layout);
        assertNull(shadowOf(approved).getNextStartedActivity());

        // Status 6 is the refused state: the rows stay locked but the button offers to apply
        // again.
        AttachStoreActivity refused = open(6, 3, "Century 21", 301, "Century 21 Lujiazui");
        assertEquals(refused.getString(R.string.attach_store_audit_not_pass), text(refused, R.id.audit_state));
        click(refused, R.id.attach_store_door_layout);
        assertNull(shadowOf(refused).getNextStartedActivity());
        // "Apply again" only reopens the form; nothing is sent.
        assertEquals(refused.getString(R.string.attach_store_remod), text(refused, R.id.apply_attach_btn));
        click(refused, R.id.apply_attach_btn);
        assertEquals(refused.getString(R.string.attach_store_ok_btn), text(refused, R.id.apply_attach_btn));
        assertEquals(View.GONE, refused.findViewById(R.id.audit_state).getVisibility());
        assertFalse(refused.isFinishing());
        // The server status is still 6, which shows the reopened form sent nothing.
        assertEquals(6, TestSupport.server().account(PHONE, "YF0001").status);
    }

    @Test
    public void closedPickersLetGoOfTheirSearchBoxes() {
        open(1, 0, null, 0, null);
        ActivityController<BrokerCompanyActivity> company = Robolectric.buildActivity(BrokerCompanyActivity.class).setup();
        ActivityController<BrokerDoorActivity> door = Robolectric.buildActivity(BrokerDoorActivity.class).setup();
        TextView companySearch = company.get().findViewById(R.id.company_search);
        TextView doorSearch = door.get().findViewById(R.id.broker_store);
        // Both pickers go through pause, stop and destroy before any text is set, so any text
        // listener they hold runs against a destroyed activity.
        company.pause().stop().destroy();
        door.pause().stop().destroy();
        companySearch.setText("链");
        doorSearch.setText("浦东");
    }

    @Test
    public void sideBarJumpsToTheLetter() {
        open(1, 0, null, 0, null);
        BrokerCompanyActivity activity = Robolectric.buildActivity(BrokerCompanyActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.main_list);
        // The four companies must have loaded before a row can be checked or the sidebar used.
        TestSupport.await(() -> list.getAdapter().getCount() == 4);
        // Filed by letter: Anju Realty, Century 21, 链家地产 (l), Zhongyuan Property.
        assertEquals("链家地产", ((CompanyBean) list.getItemAtPosition(2)).getName());

        MySideBar bar = activity.findViewById(R.id.myview);
        // Takes the middle of the slot at index 11 of LETTERS, assuming equal slot heights: 11.5
        // slots down, as a fraction of the bar height.
        float y = bar.getHeight() * (11.5f / MySideBar.LETTERS.length); // "L"
        // ACTION_DOWN at x 5 both shows the big letter and moves the list to position 2, the first
        // company filed under that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("L", text(activity, R.id.big_letter));
        assertEquals(2, list.getSelectedItemPosition());
        // Lifting the finger hides the big letter again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.big_letter).getVisibility());
    }
}
