/*
 * Wires the forgot-password screen's views to ForgetPasswordActivity. bind looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners and text
 * watchers that call back into the activity. Each view that gets a listener is also kept in
 * InnerUnbinder, along with its watcher, so unbind can detach exactly what bind added and clear
 * the activity fields. bind must finish before the activity uses its fields.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

/**
 * Extends the base binder, so the base views are bound first and a single unbinder object holds
 * both sets of references.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object built by createUnbinder below; the
    // fields declared here are then filled into that same unbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws with this field and method description in its message if the id is
    // absent from the layout. castView throws in the same way if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'phoneChange'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    // The watcher is stored in the unbinder so unbind can remove this exact instance later.
    // onTextChanged fires on every edit, including setText calls made from code.
    unbinder.phoneView = view;
    ((TextView) view).addTextChangedListener(unbinder.phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.phoneChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // login_operator gets two hooks. A click asks for the operator list through getOperator, and
    // any change to its text, whether typed or set from code, reruns textChange.
    view = finder.findRequiredView(source, R.id.login_operator, "field 'loginOperator', method 'getOperator', and method 'textChange'");
    target.loginOperator = finder.castView(view, R.id.login_operator, "field 'loginOperator'");
    unbinder.operatorView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap calls the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOperator();
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.operatorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // Auth code edits share textChange with the operator field, so all three inputs are re-checked
    // whenever either of the two changes.
    view = finder.findRequiredView(source, R.id.login_auth_code, "field 'authCode' and method 'textChange'");
    target.authCode = finder.castView(view, R.id.login_auth_code, "field 'authCode'");
    unbinder.authCodeView = view;
    ((TextView) view).addTextChangedListener(unbinder.authCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.forget_next_btn, "field 'forgetBtn' and method 'forgetNextClick'");
    target.forgetBtn = finder.castView(view, R.id.forget_next_btn, "field 'forgetBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetNextClick();
      }
    });
    // forgetLay needs only a field and no listener, so the unbinder keeps nothing for it.
    view = finder.findRequiredView(source, R.id.forget_operator_layout, "field 'forgetLay'");
    target.forgetLay = view;
    view = finder.findRequiredView(source, R.id.forget_get_auth_code, "field 'getCode' and method 'getCode'");
    target.getCode = finder.castView(view, R.id.forget_get_auth_code, "field 'getCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The root layout has no activity field; its view is kept only so unbind can remove the
    // listener.
    view = finder.findRequiredView(source, R.id.forget_password_root_layout, "method 'rootLayoutClick'");
    unbinder.rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootLayoutClick();
      }
    });
    // The operator layout and its arrow call the same getOperator as the operator field, which
    // gives three tap targets for one action.
    view = finder.findRequiredView(source, R.id.login_operator_layout, "method 'getOperator'");
    unbinder.operatorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOperator();
      }
    });
    view = finder.findRequiredView(source, R.id.login_operator_arrow, "method 'getOperator'");
    unbinder.operatorArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOperator();
      }
    });
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder, so the base bind builds one object with room for the fields
   * declared below.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds each view that got a listener and each text watcher, which unbind needs. These are set
   * only in bind, so unbind assumes bind has completed.
   */
  protected static class InnerUnbinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View rootLayoutView;

    View phoneView;

    TextWatcher phoneTextWatcher;

    View operatorView;

    TextWatcher operatorTextWatcher;

    View operatorLayoutView;

    View operatorArrowView;

    View authCodeView;

    TextWatcher authCodeTextWatcher;

    View nextView;

    View getCodeView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base cleanup first, then removes every watcher and listener that bind attached and
     * nulls the activity fields. After this the views no longer call into the activity, and the
     * activity no longer references them.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
      target.loginPhone = null;

      // The operator view had both a click listener and a watcher, so both are cleared.
      operatorView.setOnClickListener(null);
      ((TextView) operatorView).removeTextChangedListener(operatorTextWatcher);
      target.loginOperator = null;

      ((TextView) authCodeView).removeTextChangedListener(authCodeTextWatcher);
      target.authCode = null;

      nextView.setOnClickListener(null);
      target.forgetBtn = null;
      target.forgetLay = null;

      getCodeView.setOnClickListener(null);
      target.getCode = null;

      rootLayoutView.setOnClickListener(null);

      operatorLayoutView.setOnClickListener(null);

      operatorArrowView.setOnClickListener(null);
    }
  }
}
