/*
 * Wraps one private preferences file behind a lazily created shared instance, built from the
 * application context. Screens read and write values by the key constants here, and each setter
 * commits its single key on its own editor. The city id is stored under a key that includes the
 * stored login phone, so each login keeps its own chosen city.
 */
package com.calrenor.norsatia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file, with the keys the screens share.
 */
public class SharedPreferenceUtil {

    public static final String SESSION = "session";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String OPERATOR_CODE = "operator_code";
    public static final String ALIAS = "alias";
    public static final String APP_ROLE = "app_role";
    public static final String APP_PRIORITY_ROLE = "app_priority_role";
    public static final String SELECT_CITY = "select_city";
    public static final String SELECT_CITY_CODE = "select_city_code";
    public static final String SELECT_CITY_PID = "select_city_pid";
    public static final String SELECT_CITY_LEVEL = "select_city_level";
    public static final String UPDATE_VERSION = "update_version";
    public static final String IMPROVE_PERSON_DISABLE = "improve_person_disable";
    public static final String ALLOW_OPEN_ADDRESS_BOOK = "allow_open_address_book";
    public static final String REFUSE_OPEN_ADDRESS_BOOK = "refuse_open_address_book";
    public static final String REFRESH_CUSTOMER_LIST = "refresh_customer_list";
    public static final String GESTURE_KEY = "gesture_key";
    public static final String GESTRUE_AGE_KEY = "gesture_age_key";
    public static final String REG_ROLE_TYPE = "reg_role_type";

    /**
     * Rebuilt whenever a different application context is passed in.
     */
    private static SharedPreferenceUtil instance;

    /**
     * Held only to compare against later callers' application context.
     */
    private final Context appContext;

    private final SharedPreferences sp;

    /**
     * Private so that instances come only from getInstance, which always passes the application
     * context.
     */
    private SharedPreferenceUtil(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences("norsatia", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        // Keeping the application context rather than an Activity avoids holding a screen alive
        // through this static instance.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferenceUtil(appContext);
        }
        return instance;
    }

    /** The key of the chosen city's id, kept per login phone. */
    public String selectCityCodeKey() {
        // With login phone "123" this gives "select_city_code_123"; with no stored phone it gives
        // "select_city_code_".
        return SELECT_CITY_CODE + "_" + getString(LOGIN_PHONE, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
