package com.calrenor.norsatia.widget;

import android.content.Context;
import android.widget.ImageView;

// SKELETON: signatures only, to be written.
public class RangeSeekBar<T extends Number> extends ImageView {
    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
    }

    public void setAbsoluteMaxValue(T value) {
    }

    public void setSelectedMaxValue(T value) {
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
