/*
 * Tests the city screen. Its list holds a header row and three cities, and a pick stores the city
 * name and code in shared preferences and in the app's location bean. For a new store agent a pick
 * leads to the profile form; with "disClose" set, the screen returns the CityBean as its result.
 * The locate helper grants location, sets a GPS fix, waits for the first lookup to fail, puts a
 * geocoder address in place and taps the header to retry. After that the header shows a known
 * city, which a tap selects, or an unknown name, which opens a dialog.
 */
package com.calrenor.norsatia.view.activity.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.ProfileTestSupport;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.user.ImprovePersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CitySelectActivityTest {

    /**
     * The tests read back through this instance what the screen has written.
     */
    private final SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(TestSupport.app());

    /**
     * disClose chooses the mode in which the picked city is returned as a result instead of moving
     * on.
     */
    private CitySelectActivity open(boolean disClose) {
        Intent intent = new Intent(TestSupport.app(), CitySelectActivity.class).putExtra("disClose", disClose);
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.main_list);
        // The cities load asynchronously, so the count is polled until all four rows are there.
        TestSupport.await(() -> list.getAdapter().getCount() == 4); // the header row and 3 cities
        return activity;
    }



    /**
     * Opens the screen with location allowed and a fix. The first lookup finds no address (location
     * fails); then the geocoder knows the locality and a tap on the header retries.
     */
    private CitySelectActivity locate(String locality) {
        // Both location permissions are granted before the activity is built;
        // refusedPermissionToasts shows that a screen without them asks with request code 1.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix's latitude 31.23 is what locatedCityIsResolvedAndTapped later expects in the
        // app's location bean.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CitySelectActivity activity = open(false);
        String failed = activity.getString(R.string.location_faile_txt);
        String locating = activity.getString(R.string.location_is_on);
        TestSupport.await(() -> failed.equals(text(activity, R.id.location_city_text)));

        Address address = new Address(Locale.CHINA);
        address.setLocality(locality);
        // Reflection walks from the private presenter to its iLocation to its geocoder, so
        // renaming any of those fields breaks this helper.
        Object location = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "presenter"), "iLocation");
        shadowOf((Geocoder) ReflectionHelpers.getField(location, "geocoder")).setFromLocation(Collections.singletonList(address));
        // The retry sets the header to the "locating" text at once; the await then waits until the
        // lookup replaces it.
        activity.findViewById(R.id.location_city_text).performClick();
        assertEquals(locating, text(activity, R.id.location_city_text));
        TestSupport.await(() -> !locating.equals(text(activity, R.id.location_city_text)));
        return activity;
    }

    @Test
    public void newStoreAgentsPickFromListStoresCityAndLeadsToImproveProfile() {
        // The helper registers a store agent and returns the city screen reached after
        // registration; the back button is hidden there.
        CitySelectActivity activity = ProfileTestSupport.registerStoreAgent("13766660002");
        assertEquals(View.GONE, activity.findViewById(R.id.head_back).getVisibility());

        ((ListView) activity.findViewById(R.id.main_list)).performItemClick(null, 2, 2);
        assertEquals("Hangzhou", sp.getString(SharedPreferenceUtil.SELECT_CITY, ""));
        assertEquals(330100, sp.getLong(sp.selectCityCodeKey(), 0));
        assertEquals("Hangzhou", TestSupport.app().getLocationBean().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImprovePersonActivity.class.getName(), next.getComponent().getClassName());
        // isClose is read with default true, so the assertion needs the extra set to false
        // explicitly.
        assertFalse(next.getBooleanExtra("isClose", true));
    }

    @Test
    public void disCloseReturnsCityBean() {
        // Position 1 is the first city after the header, expected to come back with id 310100.
        CitySelectActivity activity = open(true);
        ((ListView) activity.findViewById(R.id.main_list)).performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CityBean city = (CityBean) shadowOf(activity).getResultIntent().getSerializableExtra("cityBean");
        assertEquals(310100, city.getId());
    }

    @Test
    public void locatedCityIsResolvedAndTapped() {
        // The geocoder's locality is expected to match the list city shown as "Shanghai".
        CitySelectActivity activity = locate("上海市");
        assertEquals("Shanghai", text(activity, R.id.location_city_text));
        assertEquals(31.23, TestSupport.app().getLocationBean().getLatitude(), 1e-9);

        // The tap stores the located city (310100) and opens the bottom-tab screen instead of the
        // profile form.
        click(activity.findViewById(R.id.location_city_text));
        assertEquals("Shanghai", sp.getString(SharedPreferenceUtil.SELECT_CITY, ""));
        assertEquals(310100, sp.getLong(sp.selectCityCodeKey(), 0));
        assertEquals(BottomNavigateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCityOpensTheSelectCityDialog() {
        // Beijing is not among the three listed cities, so its name is shown as the geocoder gave
        // it.
        CitySelectActivity activity = locate("Beijing");
        assertEquals("Beijing", text(activity, R.id.location_city_text));

        click(activity.findViewById(R.id.location_city_text));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("location_city"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The code reads as the default 0, meaning no city was chosen.
        assertEquals(0, sp.getLong(sp.selectCityCodeKey(), 0));
    }

    @Test
    public void refusedPermissionToasts() {
        CitySelectActivity activity = open(false);
        // The test answers request 1 itself with both permissions denied, in place of the system
        // dialog.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.refuse_locate_permission_message), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.location_faile_txt), text(activity, R.id.location_city_text));
    }
}
