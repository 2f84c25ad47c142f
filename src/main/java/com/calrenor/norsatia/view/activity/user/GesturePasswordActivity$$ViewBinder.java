/*
 * Binds GesturePasswordActivity's switch and interval label to its fields, and routes taps on the
 * interval row and the change-gesture row to intime and toGesture through debounced listeners.
 * Only those two row views are kept in InnerUnbinder, so unbind can detach their listeners and
 * then clear the fields.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;
import com.calrenor.norsatia.widget.SwitchView;

public class GesturePasswordActivity$$ViewBinder<T extends GesturePasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // switchView and intime get no listener here, so the unbinder keeps no view for them.
    view = finder.findRequiredView(source, R.id.gesture_open, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.gesture_open, "field 'switchView'");
    view = finder.findRequiredView(source, R.id.gesture_password_intime, "field 'intime'");
    target.intime = finder.castView(view, R.id.gesture_password_intime, "field 'intime'");
    // The interval row is looked up only for its click. If the id is missing, binding fails with a
    // message naming method 'intime'.
    view = finder.findRequiredView(source, R.id.gesture_password_intime_layout, "method 'intime'");
    unbinder.intimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intime();
      }
    });
    view = finder.findRequiredView(source, R.id.gesture_password_change_layout, "method 'toGesture'");
    unbinder.changeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGesture();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GesturePasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View intimeLayoutView;

    View changeLayoutView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base cleanup runs first. Then both fields are nulled and both row listeners removed, which
     * assumes bind set both row views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.switchView = null;
      target.intime = null;

      intimeLayoutView.setOnClickListener(null);

      changeLayoutView.setOnClickListener(null);
    }
  }
}
