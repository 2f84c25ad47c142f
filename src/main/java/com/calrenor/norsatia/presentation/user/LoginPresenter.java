/*
 * Drives the login screen: it checks input as the user types, sends password or message-code
 * logins, and routes the user after a successful reply. setLoginView must be called first, because
 * it binds the view, sets the context and creates the preferences helper and operator dialog
 * callback that later steps use. A successful login stores the session and role data in
 * preferences, the application object and HttpUtils, then picks the gesture, agent, register or
 * user-info path. The user-info path chains into the bank card status check and ends on the city
 * or main screen. The registration entry points check the role configuration fetched by
 * getRegRoles before showing a confirmation dialog.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bugtags.library.Bugtags;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.bean.RegRoleBean;
import com.calrenor.norsatia.bean.UpdateConfigBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.SelectOperatorDialog;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.BaseUserPresenter;
import com.calrenor.norsatia.service.BankService;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.DownloadUtils;
import com.calrenor.norsatia.util.JpushUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.LoginView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.Map;

public class LoginPresenter extends BaseUserPresenter {

    private LoginView loginView;

    /**
     * Selects the login mode: 1 sends a password to LOGIN_PASSWORD and 2 a message code to
     * LOGIN_CODE; the operator dialog also uses it to decide which field gets focus.
     */
    private int loginType = 0;

    /**
     * Role configuration from the server; it stays -1 until getRegRolesListener succeeds or regFt
     * sets 3, and register treats -1 as a failed request.
     */
    private int appRole = -1;

    /**
     * Handles the reply to login and runs for failures too, so it first hides the progress bar and
     * re-enables the button that login disabled.
     */
    private RequestListener loginListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            progressBar.setVisibility(View.GONE);
            loginBtn.setEnabled(true);
            if (resultInfo.getStatus() == 200) {
                if (resultInfo.getData() != null) {
                    String session = resultInfo.getToken();
                    LoginBean loginBean = JSON.parseObject(resultInfo.getData(), LoginBean.class);
                    // The tenant code chosen in login is attached to the parsed bean before the
                    // bean is stored.
                    loginBean.setUserTenantCode(operatoreCode);
                    spUtils.setString(SharedPreferenceUtil.SESSION, session);
                    spUtils.setString(SharedPreferenceUtil.ALIAS, loginBean.getAlias());
                    spUtils.setInt(SharedPreferenceUtil.APP_ROLE, loginBean.getAppRole());
                    spUtils.setInt(SharedPreferenceUtil.APP_PRIORITY_ROLE, loginBean.getAppPriorityRole());
                    spUtils.setString(SharedPreferenceUtil.LOGIN_PHONE, phone);
                    spUtils.setString(SharedPreferenceUtil.OPERATOR_CODE, operatoreCode);

                    //保存持久化Session
                    GrowingIO.getInstance().setCS1("userPhone", phone);
                    GrowingIO.getInstance().setCS2("tenantCode", operatoreCode);
                    Bugtags.setUserData(phone, operatoreCode);
                    // The session is also saved under a key built as phone, underscore, tenant
                    // code, so each phone and tenant pair keeps its own entry.
                    spUtils.setString(phone + "_" + operatoreCode, session);
                    NorsatiaApplication app = getContext().getApp();
                    app.setSession(session);
                    app.setLoginBean(loginBean);
                    // HttpUtils receives the token before getUserInfo below can send its request.
                    HttpUtils.setToken(session);
                    JpushUtils.getInstance().setJpushAlias(getContext(), loginBean);
                    // Routing order: a forgotten-gesture flag of "yes" wins, then a false agent
                    // type flag, then whether a password is set; only the last case goes on to
                    // load user info.
                    if (!StringUtils.isBlank(isForgetGesture) && "yes".equals(isForgetGesture)) {
                        loginView.gotoGesture();
                    } else {
                        if (!loginBean.isAgentTypeFlag()) {
                            loginView.gotoAgent();
                        } else {
                            if (loginBean.isPasswordFlag()) {
                                getUserInfo();
                            } else {
                                loginView.gotoRegister();
                            }

                        }
                    }
                }
            } else {
                UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
            }
        }
    };

    /**
     * Stores the user profile, then asks BankService for the card status; the result listener is
     * registered before getBankCardStatus is called, so its result leads to toCityOrBottom.
     */
    RequestListener getUserInfoListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                UserBean userBean = JSON.parseObject(resultInfo.getData(), UserBean.class);
                getContext().getApp().setUserBean(userBean);
                BankService bankService = BankService.getInstance();
                bankService.setBankServiceResultListener(new BankService.BankServiceResultListener() {
                    @Override
                    public void onResult(UserBean userBean1) {
                        toCityOrBottom();
                    }
                });
                bankService.getBankCardStatus();
            } else {
                if (getContext() != null) {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }

        }
    };

    /**
     * Only a 200 reply changes appRole; a failure leaves the previous value, which starts as -1.
     */
    private RequestListener getRegRolesListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                RegRoleBean regRoleBean = JSON.parseObject(resultInfo.getData(), RegRoleBean.class);
                appRole = regRoleBean.getAgentAppRole();
            }
        }
    };

    /**
     * Must run before any other call: it sets the context, resets getCodeCount to 1 and builds the
     * helpers through init.
     */
    public void setLoginView(LoginView loginView) {
        setpContext((Context) loginView);
        this.loginView =loginView;
        getCodeCount = 1;
        init();
    }

    /**
     * Creates spUtils, which loginListener and toCityOrBottom read, and the callback for the
     * operator selection dialog.
     */
    private void init() {
        spUtils = SharedPreferenceUtil.getInstance(getContext());
        operatorTip = getContext().getString(R.string.login_operator_tip);
        onSubmitListener = new SelectOperatorDialog.onSubmitListener() {
            @Override
            public void onSubmit(OperatorBean operatorBean) {
                // The chosen operator is stored even when null; login then leaves its earlier
                // tenant code unchanged in isCommunistEdition builds.
                LoginPresenter.this.operatorBean = operatorBean;
                dialog.dismiss();
                if (operatorBean != null) {
                    loginView.setOperatorBean(operatorBean);
                }
                // After an operator is picked, focus moves to the password field for loginType 1
                // or the code field for loginType 2; other values move no focus.
                if (loginType == 1) {
                    loginView.focusPwd();
                } else if (loginType == 2) {
                    loginView.focusCode();
                }
            }
        };
    }
    /**
     * Kept so that loginListener can hide the progress bar and re-enable the button when the reply
     * arrives.
     */
    ProgressBar progressBar;
    Button loginBtn;
    /**
     * When equal to "yes", a successful login goes to the gesture screen instead of the normal
     * routing.
     */
    private String isForgetGesture;
    /**
     * 登录
     */
    public void login(EditText etPhone, EditText etOperator, EditText etPwd, EditText etVerify, ProgressBar progress, Button loginBtn) {
        if (getContext() != null) {
            progressBar = progress;
            this.loginBtn = loginBtn;
            // isCommunistEdition builds take the tenant code from the operator picked in the
            // dialog; other builds use a fixed code resource, the release or test one depending on
            // BuildUtils.isApkRelease.
            if (BuildUtils.isCommunistEdition(getContext())) {
                if (operatorBean != null) {
                    operatoreCode = operatorBean.getCode();
                }
            } else {
                if (BuildUtils.isApkRelease()) {
                    operatoreCode = getContext().getString(R.string.company_code);
                } else {
                    operatoreCode = getContext().getString(R.string.company_code_test);
                }
            }

            //防止快速点击
            loginBtn.setEnabled(false);
            releaseTimer();
            Map<String, String> paramMap = ObjectUtil.newHashMap();
            phone = UIUtils.getViewText(etPhone);
            paramMap.put("phone", phone);
            paramMap.put("tenantCode", operatoreCode);
            String url = "";
            // Only the credential for the current loginType is sent, so for loginType 1 the map
            // holds phone, tenantCode and password.
            if (loginType == 1) {
                paramMap.put("password", UIUtils.getViewText(etPwd));
                url = HttpConfig.LOGIN_PASSWORD;
            } else if (loginType == 2) {
                paramMap.put("msgcode", UIUtils.getViewText(etVerify));
                url = HttpConfig.LOGIN_CODE;
            }
            HttpUtils.exec(url, paramMap, loginListener);
            // The progress bar is shown once the request is issued and hidden again by
            // loginListener.
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, paramMap, getUserInfoListener);
    }

    /**
     * 未选择城市时跳转选择城市，否则进入主页
     */
    private void toCityOrBottom() {
        // A city code of 0, the default when none was saved, or any negative value sends the user
        // to city selection; a stored 320100, for example, opens the main screen.
        long cityCode = spUtils.getLong(spUtils.selectCityCodeKey(), 0);
        if (cityCode <= 0) {
            loginView.gotoCity();
        } else {
            loginView.gotoBottom();
        }
    }

    /**
     * 获取注册角色配置
     */
    public void getRegRoles() {
        // Skipped without a context and in isCommunistEdition builds, where register never reads
        // appRole; the tenant code follows the same release or test choice as login.
        if (getContext() != null && !BuildUtils.isCommunistEdition(getContext())) {
            Map<String, String> paramMap = ObjectUtil.newHashMap();
            if (BuildUtils.isApkRelease()) {
                paramMap.put("tenantCode", getContext().getString(R.string.company_code));
            } else {
                paramMap.put("tenantCode", getContext().getString(R.string.company_code_test));
            }
            HttpUtils.exec(HttpConfig.REGISTER_ROLES, paramMap, getRegRolesListener);
        }

    }

    /**
     * 检查更新
     */
    public void checkUpdate(UpdateConfigBean config) {
        // Update checking is handed entirely to DownloadUtils with the current context.
        DownloadUtils.getInstance().checkUpdate(getContext(), config);
    }

    /**
     * Sets appRole to 3 and opens the registration dialog directly, without the role check in
     * register.
     */
    public void regFt(View view) {
        appRole = 3;
        regRole(view);
    }

    public void register(View view) {
        if (getContext() != null) {
            if (BuildUtils.isCommunistEdition(getContext())) {
                regRole(view);
            } else {
                LogUtil.i("appRole>>>>>>>>" + appRole);
                // Role rules: 1 allows both entries, 2 blocks the door entry, 3 blocks the member
                // entry, and a blocked entry shows an explanation dialog instead of registering;
                // values other than -1 to 3 do nothing.
                switch (appRole) {
                    case -1:
                        UIUtils.showToast(getContext(), getContext().getString(R.string.newwork_request_error));
                        break;
                    case 1:
                        regRole(view);
                        break;
                    case 2:
                        if (view.getId() == R.id.login_reg_door) {
                            showNotAllowRoleDialog(getContext().getString(R.string.dialog_reg_role_door_content));
                        } else {
                            regRole(view);
                        }
                        break;
                    case 3:
                        if (view.getId() == R.id.login_reg_member) {
                            showNotAllowRoleDialog(getContext().getString(R.string.dialog_reg_role_member_content));
                        } else {
                            regRole(view);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Maps the tapped view to a registration role, 1 for the door and ft ids and 2 for the member
     * id, and shows a confirmation dialog whose confirm button passes that role to gotoRegister;
     * any other id keeps role 0 and empty texts.
     */
    protected void regRole(View view) {
        String title = "";
        String content = "";
        int role = 0;
        switch (view.getId()) {
            case R.id.login_reg_door:
            case R.id.reg_type_ft:
            case R.id.reg_type_ft_txt:
                title = getContext().getString(R.string.dialog_reg_door_title);
                content = getContext().getString(R.string.dialog_reg_door_content);
                role = 1;
                break;
            case R.id.login_reg_member:
                title = getContext().getString(R.string.dialog_reg_member_title);
                content = getContext().getString(R.string.dialog_reg_rember_content);
                role = 2;
                break;
        }
        // Copied into a final local so the anonymous listener can capture it.
        final int role1 = role;
        NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, title, content, getContext().getString(R.string.dialog_btn_confirm_reg), true, getContext().getString(R.string.dialog_btn_cancel), true);
        dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
            @Override
            public void OnBtnClickCallback(View view) {
                loginView.gotoRegister(role1);
            }
        });
        FragmentManager fm = getContext().getSupportFragmentManager();
        // A DialogFragment is shown through VdsAgent.showDialogFragment, anything else through its
        // own show; both use the same tag.
        if (dailog instanceof DialogFragment) {
            VdsAgent.showDialogFragment((DialogFragment) dailog, fm, "reg_member");
        } else {
            dailog.show(fm, "reg_member");
        }
    }

    /**
     * Shows an information dialog with a single acknowledge button and no click listener attached.
     */
    protected void showNotAllowRoleDialog(String content) {
        NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getContext().getString(R.string.dialog_reg_role_title), content, getContext().getString(R.string.dialog_know_btn), false, null, true);
        FragmentManager fm = getContext().getSupportFragmentManager();
        if (dailog instanceof DialogFragment) {
            VdsAgent.showDialogFragment((DialogFragment) dailog, fm, "reg_member_role");
        } else {
            dailog.show(fm, "reg_member_role");
        }
    }

    /**
     * The login button is enabled only when the phone matches the cell phone pattern, the operator
     * field is not empty, and either the password matches its pattern or the code field is not
     * empty; for example, a valid phone, a filled operator and an empty password still pass once a
     * code is typed.
     */
    public void onTextChanged(EditText etPhone, EditText etOperator, EditText etPwd, EditText etVerify) {
        if (RegexUtil.isCellPhone(UIUtils.getViewText(etPhone)) && !TextUtils.isEmpty(UIUtils.getViewText(etOperator)) &&
                (RegexUtil.matchPassword(UIUtils.getViewText(etPwd)) || (!TextUtils.isEmpty(UIUtils.getViewText(etVerify))))) {
            loginView.setLoginButtonEnable();
        } else {
            loginView.setLoginButtonDisable();
        }

    }

    /**
     * The get-code button is enabled and turned red only for a valid phone number; after the
     * operator field is adjusted, the login button state is recomputed through onTextChanged.
     */
    public void onPhoneChanged(EditText etPhone, EditText etOperator, EditText etPwd, EditText etVerify, TextView getVerifyCode) {
        if (getContext() != null) {
            //手机号格式正确时
            if (RegexUtil.isCellPhone(UIUtils.getViewText(etPhone))) {
                getVerifyCode.setTextColor(getContext().getResources().getColor(R.color.red));
                getVerifyCode.setEnabled(true);
            } else {
                getVerifyCode.setTextColor(getContext().getResources().getColor(R.color.default_nine_gray_color));
                getVerifyCode.setEnabled(false);
            }

            if (BuildUtils.isCommunistEdition(getContext())) { //渠道版
                // In these builds an invalid phone clears any operator already entered.
                if (!RegexUtil.isCellPhone(UIUtils.getViewText(etPhone)) && !TextUtils.isEmpty(UIUtils.getViewText(etOperator))) {
                    etOperator.setText("");
                }
            } else {
                // Other builds fill an empty operator field with the fixed release or test code,
                // the same tenant that login sends.
                if (TextUtils.isEmpty(UIUtils.getViewText(etOperator))) {
                    if (BuildUtils.isApkRelease()) {
                        etOperator.setText(getContext().getString(R.string.company_code));
                    } else {
                        etOperator.setText(getContext().getString(R.string.company_code_test));
                    }
                }
            }
            onTextChanged(etPhone, etOperator, etPwd, etVerify);
        }
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Countdown hooks from BaseUserPresenter; both forward the get-code button state straight to
     * the view.
     */
    @Override
    protected void disableGetCode(int timer) {
        loginView.disableGetCode(timer);
    }

    @Override
    protected void enableGetCode() {
        loginView.enableGetCode();
    }

    public String getIsForgetGesture() {
        return isForgetGesture;
    }

    /**
     * Must be set before the login reply arrives to take effect; only the exact value "yes"
     * changes routing.
     */
    public void setIsForgetGesture(String isForgetGesture) {
        this.isForgetGesture = isForgetGesture;
    }
}
