/*
 * Binds the about screen's logo to the activity's logo field and routes clicks on it through a
 * debouncing listener to twoClickDisVersionCode. Unbind removes that listener and clears the
 * field, after the base unbinder has run.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The base binding runs first. The cast holds because createUnbinder below returns this
    // class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.app_logo, "field 'logo' and method 'twoClickDisVersionCode'");
    target.logo = finder.castView(view, R.id.app_logo, "field 'logo'");
    // The view is kept so unbind can clear its click listener.
    unbinder.logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.twoClickDisVersionCode();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View logoView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The listener is removed before the field is nulled, so the view no longer holds the
     * activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      logoView.setOnClickListener(null);

      target.logo = null;
    }
  }
}
