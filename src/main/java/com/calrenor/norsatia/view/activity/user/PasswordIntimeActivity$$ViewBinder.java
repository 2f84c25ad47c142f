/*
 * Wires PasswordIntimeActivity's views and clicks for ButterKnife. bind runs the base binder,
 * looks up four label TextViews and four underline Views by id, and stores them on the activity.
 * It then attaches a debounced click listener to four row containers, and all four listeners
 * forward to setTime. The row containers are kept in InnerUnbinder, whose unbind nulls the
 * activity's fields and removes those listeners.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class PasswordIntimeActivity$$ViewBinder<T extends PasswordIntimeActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast expects the base bind to return the unbinder made by createUnbinder below,
        // since only this subclass's InnerUnbinder has the row fields that are filled in further
        // down.
        InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);

        View view;
        // Each lookup fails with an error naming the quoted field if the id is absent from the
        // inflated layout; labels are cast to TextView, while the underline views are stored as
        // plain View.
        view = finder.findRequiredView(source, R.id.gesture_password_time_now, "field 'now'");
        target.now = finder.castView(view, R.id.gesture_password_time_now, "field 'now'");
        view = finder.findRequiredView(source, R.id.gesture_password_time_now_line, "field 'nowLine'");
        target.nowLine = view;
        view = finder.findRequiredView(source, R.id.gesture_password_time_one, "field 'one'");
        target.one = finder.castView(view, R.id.gesture_password_time_one, "field 'one'");
        view = finder.findRequiredView(source, R.id.gesture_password_time_one_line, "field 'oneLine'");
        target.oneLine = view;
        view = finder.findRequiredView(source, R.id.gesture_password_time_three, "field 'three'");
        target.three = finder.castView(view, R.id.gesture_password_time_three, "field 'three'");
        view = finder.findRequiredView(source, R.id.gesture_password_time_three_line, "field 'threeLine'");
        target.threeLine = view;
        view = finder.findRequiredView(source, R.id.gesture_password_time_five, "field 'five'");
        target.five = finder.castView(view, R.id.gesture_password_time_five, "field 'five'");
        view = finder.findRequiredView(source, R.id.gesture_password_time_five_line, "field 'fiveLine'");
        target.fiveLine = view;
        view = finder.findRequiredView(source, R.id.gesture_password_time_now_layout, "method 'setTime'");
        // The activity has no field for a row container, so the unbinder keeps it in order to
        // clear its listener later. Clicking any of the four rows calls the same setTime, which
        // tells them apart by the clicked view's id.
        unbinder.nowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setTime(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gesture_password_time_one_layout, "method 'setTime'");
        unbinder.oneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setTime(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gesture_password_time_three_layout, "method 'setTime'");
        unbinder.threeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setTime(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gesture_password_time_five_layout, "method 'setTime'");
        unbinder.fiveLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setTime(p0);
            }
        });
        return unbinder;
    }

    /**
     * Supplies the subclass unbinder so that the base binding creates an object able to hold the
     * four row views.
     */
    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PasswordIntimeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View nowLayout;
        View oneLayout;
        View threeLayout;
        View fiveLayout;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Assumes bind completed, since the row fields are used below without null checks.
         * Clearing the target's view fields and the row listeners lets the activity and its views
         * be released after unbinding.
         */
        @Override protected void unbind(T target) {
            super.unbind(target);

            target.now = null;
            target.nowLine = null;
            target.one = null;
            target.oneLine = null;
            target.three = null;
            target.threeLine = null;
            target.five = null;
            target.fiveLine = null;

            nowLayout.setOnClickListener(null);
            oneLayout.setOnClickListener(null);
            threeLayout.setOnClickListener(null);
            fiveLayout.setOnClickListener(null);
        }
    }
}
