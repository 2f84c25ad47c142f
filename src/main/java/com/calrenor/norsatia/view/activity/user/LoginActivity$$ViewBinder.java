/*
 * Connects the views of the login layout to LoginActivity's fields and handlers. bind looks up
 * each view by id through the Finder and casts it where the field has a narrower type. It stores
 * the view on the target and attaches click, checked-change or text listeners that call the
 * activity's methods. Each view that gets a listener is also kept in InnerUnbinder, along with
 * each TextWatcher instance, so that unbind can detach those listeners and null the target's
 * fields. The base binder's bind runs first, and its returned unbinder is reused; unbind likewise
 * calls the base unbind before its own steps.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Extends the base activity binder, so the base views are bound before these and one unbinder
 * object carries both sets of references.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on super.bind returning the object built by createUnbinder below; if that
    // override is removed, this line throws ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the layout, using the description string in
    // the message, so a missing view fails at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.login_type_password, "field 'typePwd' and method 'typeClick'");
    // castView narrows the view to the field's declared type (RadioButton here). The view is also
    // kept in the unbinder so its click listener can be cleared in unbind.
    target.typePwd = finder.castView(view, R.id.login_type_password, "field 'typePwd'");
    unbinder.typePwdView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a rapid double tap calls typeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_type_code, "field 'typeCode' and method 'codeClick'");
    target.typeCode = finder.castView(view, R.id.login_type_code, "field 'typeCode'");
    unbinder.typeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
    // These three layouts are stored as plain Views with no cast and no listener, so they get no
    // unbinder slot and unbind only nulls the fields.
    view = finder.findRequiredView(source, R.id.login_pwd_layout, "field 'pwdLay'");
    target.pwdLay = view;
    view = finder.findRequiredView(source, R.id.login_auth_code_layout, "field 'codeLay'");
    target.codeLay = view;
    view = finder.findRequiredView(source, R.id.select_agent_layout, "field 'agentLay'");
    target.agentLay = view;
    view = finder.findRequiredView(source, R.id.login_password_visible, "field 'loginPwdVisible' and method 'disPwd'");
    target.loginPwdVisible = finder.castView(view, R.id.login_password_visible, "field 'loginPwdVisible'");
    unbinder.loginPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // VdsAgent.onCheckedChanged receives the same listener and arguments before the handler
        // runs; disPwd takes no parameters and reads the checkbox state itself.
        VdsAgent.onCheckedChanged(this, p0, p1);
        target.disPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd' and method 'onTextChanged'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    unbinder.loginPwdView = view;
    ((TextView) view).addTextChangedListener(unbinder.loginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onPhoneChanged'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    unbinder.loginPhoneView = view;
    ((TextView) view).addTextChangedListener(unbinder.loginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // This view gets both a debounced click listener and a text watcher: a tap calls showOperator,
    // and any text change, including text set from code, calls onTextChanged.
    view = finder.findRequiredView(source, R.id.login_operator, "field 'loginOperator', method 'showOperator', and method 'onTextChanged'");
    target.loginOperator = finder.castView(view, R.id.login_operator, "field 'loginOperator'");
    unbinder.loginOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOperator();
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.loginOperatorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_auth_code, "field 'authCode' and method 'onTextChanged'");
    target.authCode = finder.castView(view, R.id.login_auth_code, "field 'authCode'");
    unbinder.authCodeView = view;
    ((TextView) view).addTextChangedListener(unbinder.authCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // showOperator is reached from three views: this layout, login_operator above and
    // login_operator_down below.
    view = finder.findRequiredView(source, R.id.login_operator_layout, "field 'opeLay' and method 'showOperator'");
    target.opeLay = view;
    unbinder.opeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOperator();
      }
    });
    view = finder.findRequiredView(source, R.id.login_get_auth_code, "field 'getCode' and method 'getCode'");
    target.getCode = finder.castView(view, R.id.login_get_auth_code, "field 'getCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // loginBack and regDef are stored without listeners here; LoginActivity sets loginBack's click
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack'");
    target.loginBack = view;
    view = finder.findRequiredView(source, R.id.reg_type_default, "field 'regDef'");
    target.regDef = view;
    // regFt and ftTxt both call regFt and pass the clicked view, so one handler receives either
    // source.
    view = finder.findRequiredView(source, R.id.reg_type_ft, "field 'regFt' and method 'regFt'");
    target.regFt = view;
    unbinder.regFtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regFt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_type_ft_txt, "field 'ftTxt' and method 'regFt'");
    target.ftTxt = finder.castView(view, R.id.reg_type_ft_txt, "field 'ftTxt'");
    unbinder.ftTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regFt(p0);
      }
    });
    // The two register views have no field on the activity. They are held only in the unbinder so
    // their listeners can be cleared, and both call register with the clicked view.
    view = finder.findRequiredView(source, R.id.login_reg_member, "method 'register'");
    unbinder.regMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_reg_door, "method 'register'");
    unbinder.regDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_pwd_layout, "method 'forgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    // A tap on the root layout calls layoutClick.
    view = finder.findRequiredView(source, R.id.login_root_layout, "method 'layoutClick'");
    unbinder.layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_operator_down, "method 'showOperator'");
    unbinder.operatorDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOperator();
      }
    });
    // The caller keeps this unbinder to undo every binding made above.
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder with slots for this class's views and watchers; the cast at the
   * start of bind depends on this override.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds each view that received a listener and each TextWatcher instance added in bind, so
   * unbind can remove them from the views.
   */
  protected static class InnerUnbinder<T extends LoginActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View typePwdView;

    View typeCodeView;

    View loginPwdVisibleView;

    View loginPwdView;

    /**
     * Same object passed to addTextChangedListener on loginPwdView.
     */
    TextWatcher loginPwdTextWatcher;

    View loginPhoneView;

    TextWatcher loginPhoneTextWatcher;

    View loginOperatorView;

    /**
     * Kept separately from loginOperatorView's click listener because that view carries both kinds
     * of listener.
     */
    TextWatcher loginOperatorTextWatcher;

    View authCodeView;

    TextWatcher authCodeTextWatcher;

    View loginBtnView;

    View opeLayView;

    View getCodeView;

    View regFtView;

    View ftTxtView;

    View regMemberView;

    View regDoorView;

    View forgetPwdView;

    View layoutRootView;

    View operatorDownView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first. It then clears each click or checked listener by setting null,
     * removes each stored watcher, and nulls the matching activity field. Every view slot must
     * have been filled by bind, since each one is dereferenced without a null check.
     */
    @Override
    protected void unbind(T target) {
      super.unbind(target);
      typePwdView.setOnClickListener(null);
      target.typePwd = null;
      typeCodeView.setOnClickListener(null);
      target.typeCode = null;
      target.pwdLay = null;
      target.codeLay = null;
      target.agentLay = null;
      ((CompoundButton) loginPwdVisibleView).setOnCheckedChangeListener(null);
      target.loginPwdVisible = null;
      ((TextView) loginPwdView).removeTextChangedListener(loginPwdTextWatcher);
      target.loginPwd = null;
      ((TextView) loginPhoneView).removeTextChangedListener(loginPhoneTextWatcher);
      target.loginPhone = null;
      // loginOperatorView carries two listeners, so both the click listener and its watcher are
      // removed before the field is nulled.
      loginOperatorView.setOnClickListener(null);
      ((TextView) loginOperatorView).removeTextChangedListener(loginOperatorTextWatcher);
      target.loginOperator = null;
      ((TextView) authCodeView).removeTextChangedListener(authCodeTextWatcher);
      target.authCode = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      opeLayView.setOnClickListener(null);
      target.opeLay = null;
      getCodeView.setOnClickListener(null);
      target.getCode = null;
      target.loginBack = null;
      target.regDef = null;
      regFtView.setOnClickListener(null);
      target.regFt = null;
      ftTxtView.setOnClickListener(null);
      target.ftTxt = null;
      // These views have no activity field, so only their listeners are cleared.
      regMemberView.setOnClickListener(null);
      regDoorView.setOnClickListener(null);
      forgetPwdView.setOnClickListener(null);
      layoutRootView.setOnClickListener(null);
      operatorDownView.setOnClickListener(null);
    }
  }
}
