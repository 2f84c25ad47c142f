/*
 * Binds the store screen's side bar, big letter view and store search field on top of the base
 * list binding, and removes that binding later. bind lets the superclass bind first and then adds
 * this screen's views to the unbinder it returns. A text watcher on the store field passes each
 * edit to the activity's change method. The unbinder stores the field and its watcher so unbind
 * can take off that exact watcher once the two view fields are cleared.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseListActivity$$ViewBinder;
import com.calrenor.norsatia.widget.MySideBar;

public class BrokerDoorActivity$$ViewBinder<T extends BrokerDoorActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below builds this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.myview, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.myview, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.big_letter, "field 'bigLet'");
    target.bigLet = finder.castView(view, R.id.big_letter, "field 'bigLet'");
    // The quoted description names the bound method and appears in the error if the view is
    // absent.
    view = finder.findRequiredView(source, R.id.broker_store, "method 'change'");
    unbinder.brokerStoreView = view;
    ((TextView) view).addTextChangedListener(unbinder.brokerStoreTextWatcher = new TextWatcher() {
      // Only onTextChanged is forwarded, with the text cast to Editable; the other two callbacks
      // do nothing.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change(finder.<Editable>castParam(p0, "onTextChanged", 0, "change", 0));
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BrokerDoorActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View brokerStoreView;

    TextWatcher brokerStoreTextWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // The two fields are cleared after super.unbind, and the watcher is removed through the
      // saved view.
      target.sideBar = null;
      target.bigLet = null;

      ((TextView) brokerStoreView).removeTextChangedListener(brokerStoreTextWatcher);
    }
  }
}
