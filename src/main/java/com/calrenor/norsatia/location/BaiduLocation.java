package com.calrenor.norsatia.location;

import android.content.Context;

// SKELETON: signatures only, to be written.
public class BaiduLocation implements ILocation {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onReceiveLocation() {
    }
}
