package com.calrenor.norsatia.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.calrenor.norsatia.NorsatiaApplication;

// SKELETON: signatures only, to be written.
public class LockScreenReceiver extends BroadcastReceiver {
    public LockScreenReceiver(NorsatiaApplication app) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
