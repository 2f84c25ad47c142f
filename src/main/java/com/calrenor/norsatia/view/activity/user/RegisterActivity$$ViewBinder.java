/*
 * Binds RegisterActivity's views and handlers with ButterKnife's Finder. bind first lets the
 * BaseActivity binder run and return this class's InnerUnbinder. It then looks up each view by id,
 * stores it on the target, and attaches a text watcher, debounced click listener or checked-change
 * listener that calls one of the target's handler methods. Each listener and its view are also
 * kept on the unbinder, so unbind can detach exactly what bind attached and then null the target's
 * fields. Required lookups fail with the quoted field or method description when an id is missing;
 * only the invite-code layout may be absent.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if super.bind returns the object made by createUnbinder below. This same
    // unbinder is returned at the end, so every reference stored on it here is cleared later by
    // unbind.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is not in the layout, quoting the text that names the
    // field. A layout change that drops a view therefore fails here at bind time rather than as a
    // null later.
    view = finder.findRequiredView(source, R.id.reg_first_layout, "field 'firstLay'");
    target.firstLay = view;
    view = finder.findRequiredView(source, R.id.reg_second_layout, "field 'secondLay'");
    target.secondLay = view;
    view = finder.findRequiredView(source, R.id.reg_phone, "field 'regPhone' and method 'textChange'");
    // castView converts the found View to the field's declared type, EditText here, and fails with
    // the description if the layout holds an incompatible widget.
    target.regPhone = finder.castView(view, R.id.reg_phone, "field 'regPhone'");
    // unbind removes the watcher through this saved view rather than through the target field,
    // which it clears separately.
    unbinder.regPhoneView = view;
    ((TextView) view).addTextChangedListener(unbinder.regPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged does anything. An edit in the phone, operator or auth-code field
        // calls the same textChange, so the target re-checks all three together.
        target.textChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.reg_operator_layout, "field 'operatorLay'");
    target.operatorLay = view;
    view = finder.findRequiredView(source, R.id.reg_operator, "field 'regOperator' and method 'textChange'");
    target.regOperator = finder.castView(view, R.id.reg_operator, "field 'regOperator'");
    unbinder.regOperatorView = view;
    ((TextView) view).addTextChangedListener(unbinder.regOperatorTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.reg_get_auth_code, "field 'getAuthCode' and method 'getAuthCode'");
    target.getAuthCode = finder.castView(view, R.id.reg_get_auth_code, "field 'getAuthCode'");
    unbinder.getAuthCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the first one has
    // been handled, so a quick double tap requests a code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_auth_code, "field 'authCode' and method 'textChange'");
    target.authCode = finder.castView(view, R.id.reg_auth_code, "field 'authCode'");
    unbinder.authCodeView = view;
    ((TextView) view).addTextChangedListener(unbinder.authCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.reg_next_step, "field 'regNext' and method 'regNext'");
    target.regNext = finder.castView(view, R.id.reg_next_step, "field 'regNext'");
    unbinder.regNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regNext();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_pwd_again_layout, "field 'pwdLay'");
    target.pwdLay = view;
    // The optional lookup returns null instead of throwing when the layout lacks this id.
    // target.inviteLay may therefore be null, matching its @Nullable field.
    view = finder.findOptionalView(source, R.id.reg_invite_code_layout, null);
    target.inviteLay = view;
    // The invite-code field itself is required, even though its container is optional.
    view = finder.findRequiredView(source, R.id.reg_invite_code, "field 'regInvite'");
    target.regInvite = finder.castView(view, R.id.reg_invite_code, "field 'regInvite'");
    // The password, repeated-password and nickname watchers call regTextChange instead of
    // textChange. This keeps the second-step fields checked apart from the first-step ones.
    view = finder.findRequiredView(source, R.id.reg_pwd, "field 'regPwd' and method 'regTextChange'");
    target.regPwd = finder.castView(view, R.id.reg_pwd, "field 'regPwd'");
    unbinder.regPwdView = view;
    ((TextView) view).addTextChangedListener(unbinder.regPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.regTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd_visible, "field 'ivPwd' and method 'disPwd'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd_visible, "field 'ivPwd'");
    unbinder.ivPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // VdsAgent is told of the check change before the target handler runs. The handler ignores
        // the passed state and reads isChecked from the CheckBox itself.
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.disPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_pwd_again, "field 'regPwdAgain' and method 'regTextChange'");
    target.regPwdAgain = finder.castView(view, R.id.reg_pwd_again, "field 'regPwdAgain'");
    unbinder.regPwdAgainView = view;
    ((TextView) view).addTextChangedListener(unbinder.regPwdAgainTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.regTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd_again_visible, "field 'ivPwdAgain' and method 'disPwdAgain'");
    target.ivPwdAgain = finder.castView(view, R.id.iv_pwd_again_visible, "field 'ivPwdAgain'");
    unbinder.ivPwdAgainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.disPwdAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_nickname, "field 'nickName' and method 'regTextChange'");
    target.nickName = finder.castView(view, R.id.reg_nickname, "field 'nickName'");
    unbinder.nickNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.nickNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.regTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.reg_complete_btn, "field 'completeBtn' and method 'regComplete'");
    target.completeBtn = finder.castView(view, R.id.reg_complete_btn, "field 'completeBtn'");
    unbinder.completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regComplete();
      }
    });
    // countryCode is only stored here. Taps are handled by its surrounding layout below, which
    // gets a listener but no target field.
    view = finder.findRequiredView(source, R.id.reg_add_country_code, "field 'countryCode'");
    target.countryCode = finder.castView(view, R.id.reg_add_country_code, "field 'countryCode'");
    // This view is bound for a method only, so no target field is set. The view is kept solely on
    // the unbinder so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.country_code_layout, "method 'code'");
    unbinder.countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_service_contract, "method 'serviceContract'");
    unbinder.serviceContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceContract();
      }
    });
    // Clicks on the root layout reach layoutClick, which the activity uses to close the soft
    // keyboard.
    view = finder.findRequiredView(source, R.id.reg_root_layout, "method 'layoutClick'");
    unbinder.rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.have_reg_to_login_layout, "method 'toLogin'");
    unbinder.toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // The caller must later call unbind on this object to release the target's views and
    // listeners.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
      // Supplies the subclass unbinder so the cast in bind succeeds. The returned object holds the
      // base class's bindings as well as this class's view and listener references.
      return new InnerUnbinder<>(target);
  }

  /**
   * Holds the view and listener references that bind records. The fields are package-private and
   * written directly by bind.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View regPhoneView;
    TextWatcher regPhoneTextWatcher;
    View regOperatorView;
    TextWatcher regOperatorTextWatcher;
    View getAuthCodeView;
    View authCodeView;
    TextWatcher authCodeTextWatcher;
    View regNextView;
    View regPwdView;
    TextWatcher regPwdTextWatcher;
    View ivPwdView;
    View regPwdAgainView;
    TextWatcher regPwdAgainTextWatcher;
    View ivPwdAgainView;
    View nickNameView;
    TextWatcher nickNameTextWatcher;
    View completeBtnView;
    View countryCodeLayoutView;
    View serviceContractView;
    View rootLayoutView;
    View toLoginView;
    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(final T target) {
      // The base unbinder clears its own bindings first. The rest reverses bind: each listener is
      // detached through its saved view, then the matching target field is cleared.
      super.unbind(target);
      target.firstLay = null;
      target.secondLay = null;
      ((TextView) regPhoneView).removeTextChangedListener(regPhoneTextWatcher);
      target.regPhone = null;
      target.operatorLay = null;
      ((TextView) regOperatorView).removeTextChangedListener(regOperatorTextWatcher);
      target.regOperator = null;
      // Passing null removes the click listener, so the view no longer holds the target through
      // the anonymous listener.
      getAuthCodeView.setOnClickListener(null);
      target.getAuthCode = null;
      ((TextView) authCodeView).removeTextChangedListener(authCodeTextWatcher);
      target.authCode = null;
      regNextView.setOnClickListener(null);
      target.regNext = null;
      target.pwdLay = null;
      // inviteLay never had a listener, so only the field is cleared; this also works when the
      // optional lookup returned null.
      target.inviteLay = null;
      target.regInvite = null;
      ((TextView) regPwdView).removeTextChangedListener(regPwdTextWatcher);
      target.regPwd = null;
      ((CompoundButton) ivPwdView).setOnCheckedChangeListener(null);
      target.ivPwd = null;
      ((TextView) regPwdAgainView).removeTextChangedListener(regPwdAgainTextWatcher);
      target.regPwdAgain = null;
      ((CompoundButton) ivPwdAgainView).setOnCheckedChangeListener(null);
      target.ivPwdAgain = null;
      ((TextView) nickNameView).removeTextChangedListener(nickNameTextWatcher);
      target.nickName = null;
      completeBtnView.setOnClickListener(null);
      target.completeBtn = null;
      target.countryCode = null;
      // These four views had no target field, so clearing their listeners is all unbind does for
      // them.
      countryCodeLayoutView.setOnClickListener(null);
      serviceContractView.setOnClickListener(null);
      rootLayoutView.setOnClickListener(null);
      toLoginView.setOnClickListener(null);
    }
  }
}
