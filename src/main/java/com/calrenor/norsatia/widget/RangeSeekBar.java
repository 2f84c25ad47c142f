/*
 * A two-thumb range slider that keeps the selection as doubles and converts back to T only when
 * reporting. toX maps a value onto a track inset by radius at each end so the thumbs fit, and
 * onTouchEvent inverts that mapping to turn a finger's x into a value. During a drag, each thumb
 * is clamped between the bound on its side and the other thumb. Lowering absoluteMax pulls the
 * selection down with it.
 */
package com.calrenor.norsatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum. Dragging a
 * thumb reports the selected range; Integer and Long bounds give whole values.
 */
public class RangeSeekBar<T extends Number> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The thumb radius in px (10 dp). Half of it is the line width, and four times it is the view
     * height.
     */
    private final float radius;

    private final T absoluteMin;

    private T absoluteMax;

    /**
     * Stored as doubles so dragging moves smoothly; toValue rounds only for output.
     */
    private double selectedMin, selectedMax;

    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture, so the thumb picked at the start
     * is the one that moves.
     */
    private boolean draggingMin;

    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        absoluteMin = absoluteMinValue;
        absoluteMax = absoluteMaxValue;
        selectedMin = absoluteMinValue.doubleValue();
        selectedMax = absoluteMaxValue.doubleValue();
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 2);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * A new top of the bar; a selection above it comes down to it.
     */
    public void setAbsoluteMaxValue(T value) {
        absoluteMax = value;
        selectedMax = Math.min(selectedMax, value.doubleValue());
        // Keeps the min thumb from ending above the lowered max thumb: a selection of 40..80 with
        // the top set to 30 becomes 30..30.
        selectedMin = Math.min(selectedMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Clamped to [selectedMin, absoluteMax]. With selectedMin 20 and absoluteMax 100, a value
        // of 150 gives 100 and a value of 10 gives 20.
        selectedMax = Math.max(selectedMin, Math.min(value.doubleValue(), absoluteMax.doubleValue()));
        invalidate();
    }

    public T getSelectedMinValue() {
        return toValue(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(selectedMax);
    }

    @SuppressWarnings("unchecked")
    private T toValue(double v) {
        // The type of absoluteMin decides the output. Integer and Long round to the nearest whole
        // value (2.5 gives 3), and any other bound type gets the double back as a Double.
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        }
        return (T) (absoluteMin instanceof Long ? (Number) Math.round(v) : (Number) v);
    }

    private float toX(double value) {
        double span = absoluteMax.doubleValue() - absoluteMin.doubleValue();
        // A zero or negative span puts every value at the left end instead of dividing by zero.
        double part = span > 0 ? (value - absoluteMin.doubleValue()) / span : 0;
        // Example: width 220, radius 10, range 0..100 and value 50 give 10 + 0.5 * 200 = 110.
        return radius + (float) part * (getWidth() - 2 * radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width size the parent offers and a fixed height of four thumb radii.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (radius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, x1 = toX(selectedMin), x2 = toX(selectedMax);
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF1E6FD9);
        canvas.drawLine(x1, y, x2, y, paint);
        canvas.drawCircle(x1, y, radius, paint);
        canvas.drawCircle(x2, y, radius, paint);
    }

    /**
     * The thumb nearer the touch follows the finger and cannot pass the other one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float dMin = Math.abs(x - toX(selectedMin)), dMax = Math.abs(x - toX(selectedMax));
            // Ties are settled by side: when the thumbs overlap, a touch left of them drags the
            // min thumb and one right of them drags the max, so overlapped thumbs can still
            // separate.
            draggingMin = dMin < dMax || (dMin == dMax && x < toX(selectedMin));
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        double min = absoluteMin.doubleValue(), max = absoluteMax.doubleValue();
        // The inverse of toX: with width 220, radius 10 and range 0..100, x = 60 gives (60 - 10) /
        // 200 * 100 = 25. Math.max(1, ...) keeps the divisor positive when the view is narrower
        // than two radii.
        double value = min + (x - radius) / Math.max(1, getWidth() - 2 * radius) * (max - min);
        if (draggingMin) {
            // The min thumb stays within [absoluteMin, selectedMax], and the max thumb below
            // mirrors this within [selectedMin, absoluteMax].
            selectedMin = Math.max(min, Math.min(value, selectedMax));
        } else {
            selectedMax = Math.min(max, Math.max(value, selectedMin));
        }
        invalidate();
        if (listener != null) {
            // Reported on every touch event, including the down and up of a tap, not only when a
            // value changes.
            listener.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax));
        }
        return true;
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
