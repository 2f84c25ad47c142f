/*
 * Binds the attach-store screen's company and store labels, apply button, audit label and two
 * arrows to the activity. It wires text changes in the store label to change and clicks to apply,
 * toBrokerDoor and toBrokerCompany, with each click handler going through a debouncing listener.
 * The store picker can be opened from two views, the door arrow and the door layout, and both call
 * toBrokerDoor. The returned unbinder keeps every view that got a listener, so unbind can detach
 * each listener and clear the bound fields.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class AttachStoreActivity$$ViewBinder<T extends AttachStoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binding runs first. The cast holds because createUnbinder below returns this
    // class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.attach_store_company, "field 'storeCompany'");
    target.storeCompany = finder.castView(view, R.id.attach_store_company, "field 'storeCompany'");
    // The store label is bound to a field and also gets a text watcher. Any setText on it,
    // including one made by the activity itself, therefore reaches change.
    view = finder.findRequiredView(source, R.id.attach_store, "field 'store' and method 'change'");
    target.store = finder.castView(view, R.id.attach_store, "field 'store'");
    unbinder.storeView = view;
    ((TextView) view).addTextChangedListener(unbinder.storeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards the event. castParam casts the CharSequence to the Editable
        // that change takes.
        target.change((Editable) finder.castParam(p0, "onTextChanged", 0, "change", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.apply_attach_btn, "field 'applyBtn' and method 'apply'");
    target.applyBtn = finder.castView(view, R.id.apply_attach_btn, "field 'applyBtn'");
    // Kept so unbind can clear this button's click listener.
    unbinder.applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apply();
      }
    });
    view = finder.findRequiredView(source, R.id.audit_state, "field 'auditView'");
    target.auditView = finder.castView(view, R.id.audit_state, "field 'auditView'");
    view = finder.findRequiredView(source, R.id.attach_arrow_company, "field 'comArrow'");
    target.comArrow = finder.castView(view, R.id.attach_arrow_company, "field 'comArrow'");
    // This arrow and the door layout bound further down both open the store picker.
    view = finder.findRequiredView(source, R.id.attach_door_arrow, "field 'storeArrow' and method 'toBrokerDoor'");
    target.storeArrow = finder.castView(view, R.id.attach_door_arrow, "field 'storeArrow'");
    unbinder.storeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBrokerDoor();
      }
    });
    // The company layout only gets a click listener. No activity field holds it, so only the
    // unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.attach_store_company_layout, "method 'toBrokerCompany'");
    unbinder.storeCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBrokerCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.attach_store_door_layout, "method 'toBrokerDoor'");
    unbinder.storeDoorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBrokerDoor();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds every view that received a listener, plus the store watcher, so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends AttachStoreActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View storeCompanyLayoutView;
    View storeDoorLayoutView;
    View storeView;
    TextWatcher storeTextWatcher;
    View storeArrowView;
    View applyBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbinder runs first. Each listener is removed from the view it was set on, and each
     * bound field is nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.storeCompany = null;

      ((TextView) storeView).removeTextChangedListener(storeTextWatcher);
      // The watcher is removed before the field is nulled, because the stored view and watcher are
      // what identify it.
      target.store = null;

      applyBtnView.setOnClickListener(null);
      target.applyBtn = null;
      target.auditView = null;
      target.comArrow = null;

      storeArrowView.setOnClickListener(null);
      target.storeArrow = null;

      storeCompanyLayoutView.setOnClickListener(null);

      // Neither layout view has an activity field to clear, so only the listener is removed.
      storeDoorLayoutView.setOnClickListener(null);
    }
  }
}
