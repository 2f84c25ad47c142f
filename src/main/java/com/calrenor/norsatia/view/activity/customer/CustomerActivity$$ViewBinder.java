/*
 * Binds the customer-list screen's views and handlers on top of the pull-to-refresh base binder.
 * Three views are stored on the target as fields. The add area and the save button get debounced
 * clicks that call add() and save(). The name/phone field's watcher forwards each change to
 * change(). The click views and the watcher are kept in InnerUnbinder so that unbind can detach
 * them after clearing the fields.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BasePullToRefreshActivity$$ViewBinder;

public class CustomerActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.customer.CustomerActivity> extends BasePullToRefreshActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast is valid because createUnbinder below returns this InnerUnbinder type.
    InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.property_name, "field 'propertyName'");
    target.propertyName = finder.castView(view, R.id.property_name, "field 'propertyName'");
    view = finder.findRequiredView(source, R.id.customer_select, "field 'cusSel'");
    target.cusSel = finder.castView(view, R.id.customer_select, "field 'cusSel'");
    // cusLay is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.custoemr_layout, "field 'cusLay'");
    target.cusLay = view;
    // This view backs only a click method, not a field, so the unbinder is its only reference.
    view = finder.findRequiredView(source, R.id.customer_add_layout, "method 'add'");
    unbinder.customerAddLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_btn, "method 'save'");
    unbinder.customerBtnView = view;
    // The debouncing listener drops taps that arrive too quickly after the previous one, so a
    // double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_name_tel, "method 'change'");
    unbinder.customerNameTelView = view;
    ((TextView) view).addTextChangedListener(unbinder.customerNameTelTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after callbacks are intentionally empty.
        target.change(finder.<Editable>castParam(s, "onTextChanged", 0, "change", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.customer.CustomerActivity> extends BasePullToRefreshActivity$$ViewBinder.InnerUnbinder<T> {
    View customerAddLayoutView;

    View customerBtnView;

    View customerNameTelView;

    TextWatcher customerNameTelTextWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base cleanup runs first, then this screen's fields are nulled and its three listeners
      // detached.
      super.unbind(target);
      target.propertyName = null;
      target.cusSel = null;
      target.cusLay = null;
      customerAddLayoutView.setOnClickListener(null);
      customerBtnView.setOnClickListener(null);
      ((TextView) customerNameTelView).removeTextChangedListener(customerNameTelTextWatcher);
    }
  }
}
