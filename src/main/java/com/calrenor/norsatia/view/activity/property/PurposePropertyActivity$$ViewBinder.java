/*
 * Binds the purpose-property screen's side bar, large-letter view and search field to the
 * activity, after the base list binder has done its own binding. Every text change in the search
 * field is passed to the activity's change method. The returned unbinder keeps the search field
 * and its watcher, so that unbind can detach that exact watcher and clear the two view fields.
 */
package com.calrenor.norsatia.view.activity.property;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseListActivity$$ViewBinder;

public class PurposePropertyActivity$$ViewBinder<T extends PurposePropertyActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind runs first so the base list views are bound. The unbinder it returns comes from
    // createUnbinder below, which is why the cast to this class's InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.myview, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.myview, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.big_letter, "field 'bigLet'");
    target.bigLet = finder.castView(view, R.id.big_letter, "field 'bigLet'");
    view = finder.findRequiredView(source, R.id.purpose_property_search_name, "method 'change'");
    // The view is stored along with the watcher assigned on the next line, because
    // removeTextChangedListener needs both.
    unbinder.searchNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.searchNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards the event. castParam casts the CharSequence to the Editable
        // that change expects.
        target.change((Editable) finder.castParam(p0, "onTextChanged", 0, "change", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the search field and its watcher between bind and unbind.
   */
  protected static class InnerUnbinder<T extends PurposePropertyActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View searchNameView;

    TextWatcher searchNameTextWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbinder runs first, then this class clears the fields it bound.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.sideBar = null;
      target.bigLet = null;

      ((TextView) searchNameView).removeTextChangedListener(searchNameTextWatcher);
    }
  }
}
