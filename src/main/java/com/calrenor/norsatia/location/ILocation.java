package com.calrenor.norsatia.location;

import android.content.Context;

// SKELETON: signatures only, to be written.
public interface ILocation {
    void init(Context context);

    void onReceiveLocation();
}
