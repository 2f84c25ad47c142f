/*
 * A vertical index bar. onDraw splits the height into 27 equal cells, one per entry of LETTERS,
 * and onTouchEvent maps a touch's y into the same cells. The selected index choose is shared by
 * both, so the touched letter draws bold until the finger lifts or the touch is cancelled. The
 * listener gets a letter only when the touch enters a different cell, not on every move event.
 */
package com.calrenor.norsatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a list: touching a letter reports it, lifting the finger reports that the
 * touch ended.
 */
public class MySideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * -1 means no letter is selected; it returns to -1 whenever a touch ends or is cancelled.
     */
    private int choose = -1;

    public MySideBar(Context context) {
        this(context, null);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp is converted to pixels with scaledDensity, so the letters follow the user's font
        // size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == choose);
            // The baseline sits at three quarters of the cell. With a 540 px height each cell is
            // 20 px, so letter 0 sits at y 15 and letter 1 at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y over the height, scaled to 27 cells: on a 540 px bar, y = 100 gives 100 / 540 * 27 =
        // 5, which is F. A touch dragged outside the bar can give an index outside 0..26, and the
        // range check below skips it.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingOutChanged();
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps the bar receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchingOutChanged();
    }
}
