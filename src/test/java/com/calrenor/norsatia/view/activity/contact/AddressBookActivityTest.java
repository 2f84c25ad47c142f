/*
 * Tests the address book screen against three phone contacts supplied by DeviceContacts. It is
 * reached from the customer form, which asks for the contacts permission with code 906 and, once
 * granted, starts the screen for a result with code 4. In the list, the one name without a Latin
 * first letter comes first, letters map to their first row, and picking a row sends its name and
 * digits-only number back to the form. Search matches names by letters and numbers by digits. An
 * authorization panel, shown when consent is off and "isAuth" is set, stores consent and reveals
 * the list.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.adapter.AdressBookAdapter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.customer.CustomerAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row is laid out in the list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddressBookActivityTest {

    @Before
    public void setUp() {
        // Each test starts logged in with the same three contacts.
        TestSupport.loginAs("13800000001", "abc12345");
        // The numbers use spaces and dashes, which the form and the search are expected to ignore.
        DeviceContacts.install("Wang Fang", "139 0000 2222", "Li Na", "138 0000 1111", "陈杰", "137-0000-3333");
    }

    private AddressBookActivity open(boolean isAuth) {
        Intent intent = new Intent(TestSupport.app(), AddressBookActivity.class).putExtra("isAuth", isAuth);
        return Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
    }

    /**
     * Idling first lets the list lay out its rows; child index equals adapter position only while
     * the list is unscrolled.
     */
    private static String name(ListView list, int row) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) list.getChildAt(row).findViewById(R.id.contact_name)).getText().toString();
    }

    @Test
    public void pickingAContactFillsTheCustomerForm() {
        CustomerAddActivity form = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        form.findViewById(R.id.custmer_add_contact).performClick();
        shadowOf(getMainLooper()).idle();
        // The device grants the contacts permission that the form asks for.
        form.onRequestPermissionsResult(906, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(4, request.requestCode);

        // Building from the form's intent keeps whatever extras the form put on it.
        AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class, request.intent).setup().get();
        ListView list = activity.findViewById(R.id.address_book_list);
        AdressBookAdapter adapter = (AdressBookAdapter) list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("陈杰", name(list, 0));
        // Sections are looked up by lowercase letter: 'l' starts at row 1 (Li Na) and 'w' at row 2
        // (Wang Fang).
        assertEquals(1, adapter.getPositionForSection('l'));
        assertEquals(2, adapter.getPositionForSection('w'));
        assertEquals("L", ((TextView) list.getChildAt(1).findViewById(R.id.contact_letter)).getText().toString());

        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        // The result is handed to the form by hand, since the two activities were built
        // separately.
        shadowOf(form).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("Li Na", ((TextView) form.findViewById(R.id.customer_add_name)).getText().toString());
        // "138 0000 1111" arrives in the form without its spaces.
        assertEquals("13800001111", ((TextView) form.findViewById(R.id.custmer_add_tel)).getText().toString());
    }

    @Test
    public void searchFiltersByNameOrByDigits() {
        AddressBookActivity activity = open(false);
        ListView list = activity.findViewById(R.id.address_book_list);
        EditText search = activity.findViewById(R.id.address_book_search);
        // Lowercase "wang" still finds "Wang Fang".
        search.setText("wang");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Wang Fang", name(list, 0));
        // "137-0000-3333" becomes the digits 13700003333, which contain 0000333.
        search.setText("0000333");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("陈杰", name(list, 0));
        // Letters mixed with digits match neither a name nor a number, so nothing is left.
        search.setText("Li 1");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void authorizationPanelStoresConsentAndShowsTheList() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(TestSupport.app());
        // Consent is switched off first so that the panel appears.
        prefs.setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, false);
        AddressBookActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_authorization).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.root_contact).getVisibility());

        activity.findViewById(R.id.address_book_authorization_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, false));
        assertEquals(View.GONE, activity.findViewById(R.id.root_authorization).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_contact).getVisibility());
        assertEquals(3, ((ListView) activity.findViewById(R.id.address_book_list)).getAdapter().getCount());
        // After consent, the header's text view shows the cancel label.
        TextView cancel = activity.findViewById(R.id.head_text);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(activity.getString(R.string.dialog_btn_cancel), cancel.getText().toString());
    }
}
