/*
 * A ButterKnife binder for BaseFragment's two header fields. bind looks each view up by id as
 * optional and casts it into the target's field, and the returned unbinder sets both fields back
 * to null. Because the lookups are optional, a layout without the header leaves the fields null
 * instead of throwing.
 */
package com.calrenor.norsatia.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;

/**
 * Binds the optional header views of a BaseFragment.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findOptionalView(source, R.id.head_title, null);
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findOptionalView(source, R.id.head_back, null);
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    return unbinder;
  }

  /**
   * Protected, so an overriding binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.head_title = null;
      target.head_back = null;
    }
  }
}
