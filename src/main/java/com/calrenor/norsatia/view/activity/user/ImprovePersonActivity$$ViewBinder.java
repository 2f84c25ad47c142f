/*
 * Wires three views of the ImprovePersonActivity layout to its bank, door and realname handlers,
 * on top of whatever the base activity binder binds. bind first calls the base bind, then looks up
 * each view, keeps it in the unbinder and attaches a debouncing click listener. unbind runs the
 * base unbind first and then removes those three listeners.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ImprovePersonActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.user.ImprovePersonActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the object built by createUnbinder, which this
    // class overrides to produce an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // A required lookup fails if the id is absent, and the quoted text names the handler in that
    // failure message.
    view = finder.findRequiredView(source, R.id.improve_bank, "method 'bank'");
    unbinder.bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bank();
      }
    });
    view = finder.findRequiredView(source, R.id.improve_attatch_door, "method 'door'");
    unbinder.doorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.door();
      }
    });
    view = finder.findRequiredView(source, R.id.improve_realname, "method 'realname'");
    unbinder.realnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.realname();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.user.ImprovePersonActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View bankView;
    View doorView;
    View realnameView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clearing the listeners drops the anonymous classes that hold the target, so the views stop
      // referring to the activity.
      bankView.setOnClickListener(null);
      doorView.setOnClickListener(null);
      realnameView.setOnClickListener(null);
    }
  }
}
