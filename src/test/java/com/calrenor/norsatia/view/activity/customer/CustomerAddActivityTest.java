/*
 * Tests the add-customer form. The first test follows the whole path from a project's customer
 * list to the form, the save, the server record and the reloaded list. The second checks when the
 * save button is enabled and the order in which save refuses wrong input. The third covers the
 * custom maximum price dialog and the range bar. loginWithCity writes the chosen city to
 * preferences for the form to read; customMax opens the dialog and enter types a value and presses
 * OK.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import agentapi.Account;

import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static com.calrenor.norsatia.view.activity.customer.CustomerActivityTest.open;
import static com.calrenor.norsatia.view.activity.customer.CustomerActivityTest.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CustomerAddActivityTest {

    /** Logs in as a member agent whose chosen city is Suzhou (320500). */
    static void loginWithCity() {
        TestSupport.loginAs("13800000002", "abc12345");
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(TestSupport.app());
        // Both values are written after logging in; the form reads them as the intended city.
        sp.setLong(sp.selectCityCodeKey(), 320500);
        sp.setString(SharedPreferenceUtil.SELECT_CITY, "Suzhou");
    }


    @Test
    public void addsCustomerToTheProjectEndToEnd() {
        loginWithCity();
        // The server account's customers list shows what the form sent and is cleaned up in
        // finally.
        Account agent = TestSupport.server().account("13800000002");
        try {
            CustomerActivity list = open(3001, "Jinji Lake Villas");
            click(list.findViewById(R.id.customer_add_layout));
            // The list's add row starts the form for a result; building the form from that intent
            // carries the project along.
            ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
            CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class, form.intent).setup().get();
            assertEquals("Jinji Lake Villas", text(add, R.id.purpose_property_name));
            assertEquals("Suzhou", text(add, R.id.purpose_city_name));
            ((EditText) add.findViewById(R.id.custmer_add_tel)).setText("13911112222");
            ((EditText) add.findViewById(R.id.customer_add_name)).setText("Sun Li");
            // Choosing woman is expected to send sex 1.
            click(add.findViewById(R.id.woman));
            click(add.findViewById(R.id.customer_add_buy_layout));
            RecyclerView areas = add.findViewById(R.id.customer_add_area);
            RecyclerView houseTypes = add.findViewById(R.id.customer_add_house_type);
            // Opening the buy section loads 2 areas and 5 house types asynchronously, so both
            // counts are polled.
            TestSupport.await(() -> areas.getChildCount() == 2 && houseTypes.getChildCount() == 5);
            // The first area and the second house type are expected to be sent as areaIds "320506"
            // and houseTypes "2".
            click(areas.getChildAt(0));
            click(houseTypes.getChildAt(1));
            click(add.findViewById(R.id.propery_buy_save));
            TestSupport.await(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            // The form's OK is handed to the list by hand, and the list then finishes.
            shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, null);
            assertTrue(list.isFinishing());

            assertTrue(TestSupport.server().recommendedPhones(3001).contains("13911112222"));
            // The last entry in the account's customers is the one just sent.
            JSONObject sent = agent.customers.get(agent.customers.size() - 1);
            assertEquals("Sun Li", sent.getString("custName"));
            assertEquals(1, sent.getIntValue("sex"));
            // cityId is the 320500 stored by loginWithCity, sent as a string.
            assertEquals("320500", sent.getString("cityId"));
            assertEquals("320506", sent.getString("areaIds"));
            assertEquals("2", sent.getString("houseTypes"));
            // Reopening the list shows three customers, with the new phone at child 3, the last
            // row.
            ListView again = rows(open(3001, "Jinji Lake Villas"), 3);
            assertEquals("13911112222", ((TextView) again.getChildAt(3).findViewById(R.id.customer_item_phone)).getText().toString());
        } finally {
            // Removing by phone returns the shared server account to its seed state.
            agent.customers.removeIf(c -> "13911112222".equals(c.getString("custPhone")));
        }
    }

    @Test
    public void saveButtonNeedsPhoneAndNameAndSaveRefusesWrongInput() {
        TestSupport.loginAs("13800000002", "abc12345");
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        Button save = add.findViewById(R.id.propery_buy_save);
        EditText tel = add.findViewById(R.id.custmer_add_tel);
        EditText name = add.findViewById(R.id.customer_add_name);
        // Save is enabled only when both fields are non-empty; a name of one space already enables
        // it.
        assertFalse(save.isEnabled());
        tel.setText("12345");
        assertFalse(save.isEnabled());
        name.setText(" ");
        assertTrue(save.isEnabled());
        tel.setText("");
        assertFalse(save.isEnabled());

        // Save checks the phone format first, then the name, then the city, showing one toast per
        // refusal.
        tel.setText("12345");
        click(save);
        assertEquals(add.getString(R.string.customer_add_phone_error), ShadowToast.getTextOfLatestToast());
        tel.setText("13911113333");
        click(save);
        // The name is still " ", which the save refuses as empty even though it enabled the
        // button.
        assertEquals(add.getString(R.string.customer_add_name_empty), ShadowToast.getTextOfLatestToast());
        name.setText("Sun");
        click(save);
        // This test sets no city, so the third check refuses.
        assertEquals(add.getString(R.string.purpose_city_not_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void customMaximumRefusesBlankNonNumericAndTooLarge() {
        loginWithCity();
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        click(add.findViewById(R.id.customer_add_buy_layout));
        assertEquals(View.VISIBLE, add.findViewById(R.id.customer_add_buy_hidden_layout).getVisibility());

        NorsatiaInputDailog dialog = customMax(add);
        // Each pair is an input and the toast it should give: blank, non-numeric and too large.
        String[][] refused = {{"", add.getString(R.string.dialog_custom_desc)},
                {"12a", add.getString(R.string.dialog_custom_price)},
                {"1000000", add.getString(R.string.dialog_custom_max_price)}};
        for (String[] r : refused) {
            enter(dialog, r[0]);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            // Refused input leaves the dialog open, so the same dialog is reused.
            assertTrue(dialog.isAdded());
        }
        // After the refusals the top of the range is still its default of 1000.
        assertEquals("1000", text(add, R.id.index_max));

        // With the top thumb dragged to about 600, lowering the top to 800 keeps the selection.
        float y = add.seekBar.getHeight() / 2f;
        add.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, add.seekBar.getWidth(), y, 0));
        add.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, add.seekBar.getWidth() * 0.6f, y, 0));
        int selected = Integer.parseInt(text(add, R.id.maxValue));
        assertTrue(selected > 500 && selected < 700);
        // 800 is accepted and closes the dialog; the selection under it stays as it was.
        enter(dialog, "800");
        assertFalse(dialog.isAdded());
        assertEquals("800", text(add, R.id.index_max));
        assertEquals("" + selected, text(add, R.id.maxValue));
        assertEquals(selected, (int) add.seekBar.getSelectedMaxValue());

        // Raising the top selects up to the old top; lowering it below the selection clamps it.
        enter(customMax(add), "2000");
        assertEquals("2000", text(add, R.id.index_max));
        assertEquals("800", text(add, R.id.maxValue));
        // 500 is below the selected 800, so the selection drops to 500 too.
        enter(customMax(add), "500");
        assertEquals("500", text(add, R.id.index_max));
        assertEquals("500", text(add, R.id.maxValue));
        assertEquals(500, (int) add.seekBar.getSelectedMaxValue());

        // Closing and reopening the section keeps its one bar and the chosen range.
        click(add.findViewById(R.id.customer_add_buy_layout));
        click(add.findViewById(R.id.customer_add_buy_layout));
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.seekBarLayout)).getChildCount());
        assertEquals(500, (int) add.seekBar.getSelectedMaxValue());
    }

    /**
     * A tap on seek_custom opens the input dialog, found by the tag "dailog_".
     */
    static NorsatiaInputDailog customMax(CustomerAddActivity add) {
        click(add.findViewById(R.id.seek_custom));
        return (NorsatiaInputDailog) add.getSupportFragmentManager().findFragmentByTag("dailog_");
    }

    /**
     * A valid value closes the dialog; a refused one leaves it open and shows a toast.
     */
    static void enter(NorsatiaInputDailog dialog, String value) {
        ((EditText) dialog.getView().findViewById(R.id.dialog_input)).setText(value);
        click(dialog.getView().findViewById(R.id.dialog_ok));
    }
}
