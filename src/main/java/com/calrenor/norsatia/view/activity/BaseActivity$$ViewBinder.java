/*
 * Fills BaseActivity's header fields from the layout for ButterKnife and returns an unbinder that
 * clears them again. Subclass binders call this bind first and then add their own views, and they
 * override createUnbinder so the returned unbinder also clears their fields. The unbinder can be
 * used once; unbind nulls the fields, then drops its target.
 */
package com.calrenor.norsatia.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;

/**
 * Binds the header views that most screens share. Each is optional, since some layouts have no
 * header.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  /**
   * Source is what views are searched in; the target's fields are set in place, and the unbinder
   * remembers the target for later clearing.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findOptionalView gives null when the layout lacks the id, so the field stays null and
    // callers such as initTitle must check it.
    view = finder.findOptionalView(source, R.id.head_title, null);
    // castView turns the found view into the field's type; the text names the field in the error
    // if the types don't match.
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findOptionalView(source, R.id.head_back, null);
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findOptionalView(source, R.id.head_text, null);
    target.head_text = finder.castView(view, R.id.head_text, "field 'head_text'");
    view = finder.findOptionalView(source, R.id.progress_bar, null);
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Overridden by subclass binders so that super.bind already returns their own unbinder type,
   * which their cast relies on.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails because the target was dropped on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders call this first and then null their own fields.
     */
    protected void unbind(T target) {
      target.head_title = null;
      target.head_back = null;
      target.head_text = null;
      target.progressBar = null;
    }
  }
}
