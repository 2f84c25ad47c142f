/*
 * Adds the required refresh layout and list to BaseActivity's header binding, and extends its
 * unbinder to clear both as well.
 */
package com.calrenor.norsatia.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;

/**
 * Binds the refresh layout and the list of a BasePullToRefreshActivity.
 */
public class BasePullToRefreshActivity$$ViewBinder<T extends BasePullToRefreshActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below to return this class's unbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // Both views are required, so a layout missing either id fails at bind time with the field
    // named in the error.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.main_list, "field 'mainList'");
    target.mainList = finder.castView(view, R.id.main_list, "field 'mainList'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BasePullToRefreshActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent clears the header fields first; then both of these are nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.refreshLayout = null;
      target.mainList = null;
    }
  }
}
