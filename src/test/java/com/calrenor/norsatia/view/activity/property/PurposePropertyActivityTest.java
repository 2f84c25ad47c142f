/*
 * Opens the project picker for one city as a logged-in user and waits for that city's projects to
 * load. It then checks their order and the position of a letter section. Finally it filters the
 * list by a search word, taps the one row left and checks that the screen finishes and returns the
 * tapped project as its result.
 */
package com.calrenor.norsatia.view.activity.property;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.adapter.PurposePropertyAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PurposePropertyActivityTest {

    @Test
    public void searchesTheCityProjectsAndReturnsThePickedOne() {
        // Login happens before the screen is built, because setup() runs its start-up at once and
        // the project request is sent from there.
        TestSupport.loginAs("13800000002", "abc12345");
        CityBean shanghai = new CityBean();
        shanghai.setId(310100);
        shanghai.setName("Shanghai");
        // The city travels as a serializable extra under "cityBean", so the screen loads projects
        // for city 310100.
        Intent intent = new Intent(TestSupport.app(), PurposePropertyActivity.class).putExtra("cityBean", shanghai);
        PurposePropertyActivity activity = Robolectric.buildActivity(PurposePropertyActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.main_list);
        PurposePropertyAdapter adapter = (PurposePropertyAdapter) list.getAdapter();
        // The list fills after the server answers, so the test polls for the three projects
        // instead of reading the adapter straight away.
        TestSupport.await(() -> adapter.getCount() == 3);
        // Sorted by index letter: P, R, X (徐 is "xu"); the side bar passes upper-case letters.
        assertEquals("Pudong Sky Tower", adapter.getItem(0).getName());
        assertEquals("徐汇华庭", adapter.getItem(2).getName());
        // 'X' is the index letter of the third project, so its section starts at position 2.
        assertEquals(2, adapter.getPositionForSection('X'));

        ((EditText) activity.findViewById(R.id.purpose_property_search_name)).setText("river");
        // Typing into the search box filters the list again; "river" leaves one match.
        TestSupport.await(() -> adapter.getCount() == 1);
        // A null view is enough here because only the position is used to pick the row; position 0
        // is the only match left.
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PurposePropertyBean picked = (PurposePropertyBean) shadowOf(activity).getResultIntent().getSerializableExtra("purposePropertyBean");
        assertEquals(1001, picked.getId());
        assertEquals("Riverside Garden", picked.getName());
    }
}
