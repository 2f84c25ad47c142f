package com.calrenor.norsatia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: signatures only, to be written.
public class SwitchView extends View {
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpened(boolean opened) {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
