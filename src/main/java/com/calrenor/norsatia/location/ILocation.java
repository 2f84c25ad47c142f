package com.calrenor.norsatia.location;

import android.content.Context;

/**
 * Finds where the device is: init binds it to a context, onReceiveLocation starts one lookup.
 */
public interface ILocation {
    void init(Context context);

    void onReceiveLocation();

    /**
     * Gets the located city name on the main thread, or null when it could not be found.
     */
    interface OnCityListener {
        void onCity(String cityName);
    }
}
