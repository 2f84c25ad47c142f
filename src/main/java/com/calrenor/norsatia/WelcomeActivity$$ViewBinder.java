/*
 * Binds the welcome activity's views with Butter Knife. bind first lets the base activity binder
 * bind its own views, then looks up the required view welecome_img and stores it in the activity's
 * img field. The unbinder made here first runs the base unbind and then nulls img, so the base's
 * fields and this one are released together.
 */
package com.calrenor.norsatia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails if source has no view with this id; the quoted field name goes into
    // that failure message.
    view = finder.findRequiredView(source, R.id.welecome_img, "field 'img'");
    target.img = finder.castView(view, R.id.welecome_img, "field 'img'");
    return unbinder;
  }

  /**
   * Gives the base binder an unbinder of this subclass, whose unbind also clears img.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.img = null;
    }
  }
}
