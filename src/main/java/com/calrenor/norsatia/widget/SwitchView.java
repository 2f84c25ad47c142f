/*
 * A switch drawn from one boolean: onDraw paints a green or grey pill-shaped track and a white
 * thumb at the matching end. Without a listener a tap changes nothing, because performClick never
 * flips opened itself.
 */
package com.calrenor.norsatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain on/off switch: a rounded track with a round thumb at the right when on. A tap only asks
 * the listener (toggleToOn/toggleToOff); the listener changes the state with setOpened.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF track = new RectF();

    private boolean opened;

    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps reach performClick even when no click listener is set.
        setClickable(true);
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        // super still runs, so any OnClickListener and the accessibility click event happen too.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track ends are full semicircles. The thumb is 2 px
        // smaller, leaving a rim of track visible around it.
        float h = getHeight(), r = h / 2;
        paint.setColor(opened ? Color.parseColor("#FF4CD964") : Color.parseColor("#FFCCCCCC"));
        track.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre sits r in from the chosen end: on a 100 x 40 view, x is 80 when on and
        // 20 when off.
        canvas.drawCircle(opened ? getWidth() - r : r, r, r - 2, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
