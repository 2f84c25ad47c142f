/*
 * Tests a project's customer list screen. open passes the project id and name, and rows waits
 * until the header and the given number of customers are both in the adapter and laid out. In the
 * first test, search narrows the list, sending with nothing ticked shows a toast, and ticking two
 * customers shows a summary and records both phones on the server. In the second, the add row's
 * action depends on the user's status: 2 shows an audit dialog, 1 an attach-store dialog and 3
 * opens the add-customer form for a result.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.calrenor.norsatia.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CustomerActivityTest {

    /**
     * CustomerAddActivityTest uses this helper too.
     */
    static CustomerActivity open(long projectId, String projectName) {
        Intent intent = new Intent(TestSupport.app(), CustomerActivity.class)
                .putExtra("projectId", projectId).putExtra("projectName", projectName);
        return Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
    }


    /** The list's rows (after its header row) once it shows count customers. */
    static ListView rows(CustomerActivity activity, int count) {
        ListView list = activity.findViewById(R.id.main_list);
        // Checking child count as well as adapter count makes sure the rows are laid out; child 0
        // is the header, so customer i is child i.
        TestSupport.await(() -> list.getAdapter().getCount() == count + 1 && list.getChildCount() == count + 1);
        return list;
    }

    @Test
    public void recommendsTwoTickedCustomersInOneCall() {
        TestSupport.loginAs("13800000002", "abc12345");
        CustomerActivity activity = open(3002, "Gusu Court");
        assertEquals("Gusu Court", ((TextView) activity.findViewById(R.id.property_name)).getText().toString());
        rows(activity, 2);
        EditText search = activity.findViewById(R.id.customer_name_tel);
        // The search narrows the two customers to one, and clearing it brings both back.
        search.setText("刘");
        rows(activity, 1);
        search.setText("");
        ListView list = rows(activity, 2);

        click(activity.findViewById(R.id.customer_btn));
        // With no customer ticked, the send button only shows a toast.
        assertEquals(activity.getString(R.string.customer_list_no_tip), ShadowToast.getTextOfLatestToast());
        // Children 1 and 2 are the two customers below the header.
        click(list.getChildAt(1).findViewById(R.id.customer_item_check));
        click(list.getChildAt(2).findViewById(R.id.customer_item_check));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.custoemr_layout).getVisibility());
        // The summary is the prefix, the count 2 and the unit joined.
        assertEquals(activity.getString(R.string.customer_list_have_select) + 2 + activity.getString(R.string.customer_list_have_select_unit),
                ((TextView) activity.findViewById(R.id.customer_select)).getText().toString());
        click(activity.findViewById(R.id.customer_btn));
        TestSupport.await(activity::isFinishing);
        assertTrue(TestSupport.server().recommendedPhones(3002).containsAll(java.util.Arrays.asList("13900000001", "13900000002")));
    }

    @Test
    public void addRowFollowsAgentTypeAndStoreStatus() {
        // loginAs returns the user bean, whose status the test changes directly between taps.
        UserBean user = TestSupport.loginAs("13800000001", "abc12345");
        CustomerActivity activity = open(3002, "Gusu Court");
        View add = activity.findViewById(R.id.customer_add_layout);

        // Status 2 shows the store_audit dialog with the audit message and starts nothing.
        user.setStatus(2);
        click(add);
        DialogFragment audit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("store_audit");
        assertEquals(activity.getString(R.string.improve_person_door_body_audit),
                ((TextView) audit.getView().findViewById(R.id.dialog_content)).getText().toString());
        audit.dismiss();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Status 1 shows the attach_store dialog, whose OK opens AttachStoreActivity.
        user.setStatus(1);
        click(add);
        DialogFragment attach = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("attach_store");
        click(attach.getView().findViewById(R.id.dialog_ok));
        assertEquals(AttachStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Status 3 opens the add form for a result with request code 34 and the project id.
        user.setStatus(3);
        click(add);
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomerAddActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(34, form.requestCode);
        assertEquals(3002, form.intent.getLongExtra("projectId", 0));
    }
}
