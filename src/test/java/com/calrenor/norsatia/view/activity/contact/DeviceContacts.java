/*
 * A contacts provider for tests whose rows are name and number pairs. install creates it,
 * registers it under the contacts authority and appends the pairs in the order given. Every query
 * returns all rows as a two-column cursor, whatever URI, projection, selection or sort order is
 * asked for, and every write method leaves the rows as they are.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts for a test: a contacts provider whose phone rows (name, number) the test
 * gives.
 */
public class DeviceContacts extends ContentProvider {

    /**
     * Each row is {name, number}, in install order.
     */
    private final List<Object[]> rows = new ArrayList<>();

    /** Registers the provider as the device's contacts, with name, number pairs as its rows. */
    public static void install(String... nameNumber) {
        // Registering under ContactsContract.AUTHORITY routes the app's content resolver queries
        // for contacts to this object.
        DeviceContacts provider = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // Arguments are read in pairs, so an odd count fails on the last index.
        for (int i = 0; i < nameNumber.length; i += 2) {
            provider.rows.add(new Object[]{nameNumber[i], nameNumber[i + 1]});
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor always has exactly these two columns, so a caller gets them even when it asks
        // for others.
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored, so an insert yields no new row URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
