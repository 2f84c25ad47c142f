/*
 * Login screen that signs a user in either by password or by an auth code; validation, requests
 * and navigation decisions are delegated to a LoginPresenter. initPresenter creates the presenter
 * and sets login type 1. initView decides which registration views, the operator row and the back
 * button are shown. onResume refills the saved phone number, calls JpushUtils with a fresh
 * LoginBean, and asks the presenter for an update check and registration roles. Annotated handlers
 * pass the input views to the presenter, which reports back through the LoginView methods for
 * button state, focus, the code countdown and the goto screens.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.LoginPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.DownloadUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.JpushUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.LoginView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements INotCheckLogin, LoginView {
    /**
     * Bound by the view binder during setup and set back to null by its unbind, so handlers
     * running outside that window would see null fields.
     */
    @BindView(R.id.login_type_password)
    RadioButton typePwd;
    @BindView(R.id.login_type_code)
    RadioButton typeCode;
    @BindView(R.id.login_pwd_layout)
    View pwdLay;
    @BindView(R.id.login_auth_code_layout)
    View codeLay;
    @BindView(R.id.select_agent_layout)
    View agentLay;
    @BindView(R.id.login_password_visible)
    CheckBox loginPwdVisible;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_operator)
    EditText loginOperator;
    @BindView(R.id.login_auth_code)
    EditText authCode;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_operator_layout)
    View opeLay;
    @BindView(R.id.login_get_auth_code)
    TextView getCode;
    @BindView(R.id.login_back)
    View loginBack;
    @BindView(R.id.reg_type_default)
    View regDef;
    @BindView(R.id.reg_type_ft)
    View regFt;
    @BindView(R.id.reg_type_ft_txt)
    TextView ftTxt;
    /**
     * Assigned in initPresenter. onResume checks it for null, but the click and text handlers call
     * it directly.
     */
    LoginPresenter presenter;
    BottomNavigateActivity bottomNavigateActivity;
    /**
     * Both are read from intent extras in initView; disBack controls whether loginBack is shown,
     * and a tabId of -1 means no tab extra was given.
     */
    boolean disBack = false;
    int tabId = -1;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(LoginPresenter.class);
        presenter.setLoginView(this);
        // Type 1 is the value typeClick sets when showing the password layout; codeClick sets 2
        // for the code layout.
        presenter.setLoginType(1);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, and that null is passed on
            // unchanged.
            String isForgetGesture = intent.getStringExtra("isForgetGesture");
            presenter.setIsForgetGesture(isForgetGesture);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the saved phone on every resume, with an empty string when none is stored. setText
        // fires the phone watcher, so onPhoneChanged runs and the presenter re-evaluates the
        // fields.
        String phone = SharedPreferenceUtil.getInstance(mContext).getString(SharedPreferenceUtil.LOGIN_PHONE, "");
        loginPhone.setText(phone);
        JpushUtils.getInstance().setJpushAlias(mContext,new LoginBean());
        if (presenter != null) {
            presenter.checkUpdate(getApp().getConfigBean());
            presenter.getRegRoles();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // When isMalaysia is true, regFt replaces regDef, and ftTxt renders the ft_reg_tip string
        // resource as HTML through Html.fromHtml.
        if (BuildUtils.isMalaysia(mContext)) {
            regDef.setVisibility(View.GONE);
            regFt.setVisibility(View.VISIBLE);
            ftTxt.setText(Html.fromHtml(getString(R.string.ft_reg_tip)));
        } else {
            regDef.setVisibility(View.VISIBLE);
            regFt.setVisibility(View.GONE);
        }
        // Unless isCommunistEdition returns true, the operator row is hidden; its click bindings
        // stay in place.
        if (!BuildUtils.isCommunistEdition(mContext)) {
            opeLay.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            disBack = intent.getBooleanExtra("disBack", false);
            tabId = intent.getIntExtra("tabId", -1);
        }
        if (disBack) {
            loginBack.setVisibility(View.VISIBLE);
            loginBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    disBack = false;
                    // A tabId other than 0 or 1 is forced to 0, so an extra of 3 opens tab 0 and
                    // the activity stays open. With -1 the activity instead returns RESULT_OK and
                    // finishes.
                    if (tabId != -1) {
                        if (tabId != 0 && tabId != 1) {
                            tabId = 0;
                        }
                        navigator.navigateToBottomActivity(mContext, tabId);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            loginBack.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.login_type_password)
    void typeClick() {
        // The isChecked guard keeps styles, layouts and login type unchanged if the click leaves
        // the button unchecked.
        if (typePwd.isChecked()) {
            typePwd.setBackgroundResource(R.drawable.login_password_bg_selected);
            typePwd.setTextColor(getResources().getColor(R.color.theme_color));
            typeCode.setTextColor(getResources().getColor(R.color.white));
            typeCode.setBackgroundResource(R.drawable.login_code_bg_unselected);
            pwdLay.setVisibility(View.VISIBLE);
            codeLay.setVisibility(View.GONE);
            presenter.setLoginType(1);
        }
    }

    @OnClick(R.id.login_type_code)
    void codeClick() {
        // Mirrors typeClick: it swaps the selected backgrounds and text colours, shows codeLay
        // instead of pwdLay, and sets login type 2.
        if (typeCode.isChecked()) {
            typePwd.setBackgroundResource(R.drawable.login_password_bg_unselected);
            typeCode.setBackgroundResource(R.drawable.login_code_bg_selected);
            pwdLay.setVisibility(View.GONE);
            codeLay.setVisibility(View.VISIBLE);
            presenter.setLoginType(2);
            typePwd.setTextColor(getResources().getColor(R.color.white));
            typeCode.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    @OnClick({R.id.login_reg_member, R.id.login_reg_door})
    void register(View view) {
        presenter.register(view);
    }

    @OnClick({R.id.reg_type_ft, R.id.reg_type_ft_txt})
    void regFt(View view) {
        presenter.regFt(view);
    }

    @Override
    public void gotoRegister(int roleType) {
        navigator.navigateToRegisterActivity(mContext, roleType);
    }

    @OnClick(R.id.login_forget_pwd_layout)
    void forgetPwd() {
        navigator.navigateToForgetPasswordActivity(mContext, UIUtils.getViewText(loginPhone));
    }

    @OnCheckedChanged(R.id.login_password_visible)
    void disPwd() {
        // The null check covers a checked change arriving while loginPwd is unbound. After the
        // transformation is swapped, the cursor is placed at the end of the text.
        if (loginPwd != null) {
            loginPwd.setTransformationMethod(loginPwdVisible.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            loginPwd.setSelection(loginPwd.getText().length());
        }
    }

    @OnTextChanged(R.id.login_phone)
    void onPhoneChanged() {
        // Unlike onTextChanged, this also passes the getCode view to the presenter.
        presenter.onPhoneChanged(loginPhone, loginOperator, loginPwd, authCode, getCode);
    }

    @OnTextChanged({R.id.login_pwd, R.id.login_operator, R.id.login_auth_code})
    void onTextChanged() {
        presenter.onTextChanged(loginPhone, loginOperator, loginPwd, authCode);
    }

    @OnClick(R.id.login_root_layout)
    void layoutClick() {
        InputMethodUtils.closeInputMethod(mContext);
    }

    @Override
    public void setLoginButtonEnable() {
        loginBtn.setEnabled(true);
        loginBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setLoginButtonDisable() {
        loginBtn.setEnabled(false);
        loginBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    @OnClick(R.id.login_btn)
    void login() {
        // progressBar comes from BaseActivity; the presenter receives it together with the button.
        presenter.login(loginPhone, loginOperator, loginPwd, authCode, progressBar, loginBtn);
    }

    @OnClick({R.id.login_operator_down, R.id.login_operator, R.id.login_operator_layout})
    void showOperator() {
        presenter.getOperatorCodes(loginPhone);
    }

    @OnClick(R.id.login_get_auth_code)
    void getCode() {
        presenter.getCode(loginPhone, loginOperator, getCode, 0, null);
    }

    @Override
    public void setOperatorBean(OperatorBean bean) {
        if (bean != null) {
            // Shows the operator as short name followed by its code in brackets, for example "ABC"
            // and "12" give "ABC(12)". Because this sets the field's text, the watcher calls
            // onTextChanged; a null bean clears the field.
            loginOperator.setText(bean.getShortName() + "(" + bean.getCode() + ")");
        } else {
            loginOperator.setText("");
        }
    }

    @Override
    public void focusPwd() {
        loginPwd.requestFocus();
    }

    @Override
    public void focusCode() {
        authCode.requestFocus();
    }

    @Override
    public void disableGetCode(int time) {
        getCode.setEnabled(false);
        getCode.setClickable(false);
        // Disables the button and shows the remaining seconds, for example time 45 gives the
        // get_code_again_text string followed by "(45s)".
        getCode.setText(getString(R.string.get_code_again_text) + "(" + time + "s)");
    }

    @Override
    public void enableGetCode() {
        getCode.setEnabled(true);
        getCode.setClickable(true);
        getCode.setText(getString(R.string.get_code_text));
    }

    @Override
    public void gotoCity() {
        navigator.navigateToPropertySelectCity(mContext);
    }

    /**
     * The only goto method that also finishes this activity.
     */
    @Override
    public void gotoBottom() {
        navigator.navigateToBottomActivity(mContext,0);
        finish();
    }

    @Override
    public void gotoRegister() {
        navigator.navigateToRegisterActivity(mContext,true);
    }

    @Override
    public void gotoGesture() {
        navigator.navigateToLockSetupActivity(mContext,0,false);
    }

    @Override
    public void gotoAgent() {
        navigator.navigateToChooseAgentTypeActivity(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request code 19 is acted on, opening the bottom activity at
        // tab 0; every other result is ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 19:
                    navigator.navigateToBottomActivity(mContext,0);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage permission request is forwarded to DownloadUtils. Other codes stop after
        // the base handling.
        if (requestCode == DownloadUtils.STORAGE_PERMISSION_REQUEST_CODE) {
            DownloadUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
