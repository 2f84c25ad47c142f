package com.calrenor.norsatia.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.LocationBean;
import com.calrenor.norsatia.util.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * Uses the platform rather than Baidu's location SDK: the last known fix of an
 * enabled provider, else a single update, and Geocoder for the city (locality) name. A fix's
 * coordinates go into the app's LocationBean, and so into the request headers. Without the
 * location permission it fails quietly.
 */
public class BaiduLocation implements ILocation, LocationListener {

    private final OnCityListener listener;

    private LocationManager manager;

    Geocoder geocoder;

    public BaiduLocation() {
        this(null);
    }

    public BaiduLocation(OnCityListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context.getApplicationContext());
    }

    @Override
    public void onReceiveLocation() {
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                    return;
                }
            }
            manager.requestSingleUpdate(manager.getBestProvider(new Criteria(), true), this, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // SecurityException without the permission, IllegalArgumentException with no provider.
            onLocationChanged((Location) null);
        }
    }

    /**
     * Also called with null when there is no fix. The name is looked up off the main thread and
     * always reported later, never from within this call.
     */
    @Override
    public void onLocationChanged(final Location location) {
        if (location != null) {
            NorsatiaApplication app = NorsatiaApplication.getGolbalContext();
            LocationBean bean = app.getLocationBean() != null ? app.getLocationBean() : new LocationBean();
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
            app.setLocationBean(bean);
        }
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                try {
                    List<Address> addresses = location == null ? null
                            : geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        city = addresses.get(0).getLocality();
                    }
                } catch (IOException e) {
                    LogUtil.e(">>>>geocoder failed: " + e);
                }
                final String cityName = city;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCity(cityName);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
