/*
 * Drives a two-step registration screen. Step one takes the phone, operator code, country code and
 * SMS code; step two takes the password, repeated password, nickname and, for role type 2, an
 * invite code. Each handler passes the raw widgets to RegisterPresenter, which calls back through
 * the RegisterView methods to enable buttons, run the get-code label countdown, fill the invite
 * code or switch to step two. Intent extras read in initView decide the role and whether the
 * screen opens directly on step two. A second back press within two seconds exits the whole app.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.RegisterPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.ActivityManager;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.RegisterView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;

public class RegisterActivity extends BaseActivity implements INotCheckLogin,RegisterView {
    @BindView(R.id.reg_phone)
    EditText    regPhone;
    @BindView(R.id.reg_operator_layout)
    View        operatorLay;
    @BindView(R.id.reg_operator)
    EditText    regOperator;
    @BindView(R.id.reg_get_auth_code)
    TextView    getAuthCode;
    @BindView(R.id.reg_auth_code)
    EditText    authCode;
    @BindView(R.id.reg_next_step)
    Button      regNext;
    @BindView(R.id.reg_pwd_again_layout)
    View        pwdLay;
    @Nullable
    @BindView(R.id.reg_invite_code_layout)
    View        inviteLay;
    @BindView(R.id.reg_invite_code)
    EditText    regInvite;
    @BindView(R.id.reg_pwd)
    EditText    regPwd;
    @BindView(R.id.iv_pwd_visible)
    CheckBox    ivPwd;
    @BindView(R.id.reg_pwd_again)
    EditText    regPwdAgain;
    @BindView(R.id.iv_pwd_again_visible)
    CheckBox    ivPwdAgain;
    @BindView(R.id.reg_nickname)
    EditText    nickName;
    @BindView(R.id.reg_complete_btn)
    Button      completeBtn;
    @BindView(R.id.reg_first_layout)
    View        firstLay;
    @BindView(R.id.reg_second_layout)
    View        secondLay;
    @BindView(R.id.reg_add_country_code)
    TextView    countryCode;
    /**
     * Created in initPresenter and null before that, which is why textChange checks it.
     */
    RegisterPresenter presenter;
    /**
     * Created on the first tap of the country-code row and reused on later taps.
     */
    ChooseCountryCodeDialog dialog;
    /**
     * Role taken from the intent, or -1 if absent. When the screen starts on step two with a role
     * other than 1 or 2, it is reloaded from shared preferences.
     */
    private int     roleType;
    /**
     * True only when the intent asks for step two with role 1 or 2. The value is passed to the
     * presenter on completion.
     */
    boolean isRegRole = false;
    //为true时直接进入注册第二步
    private boolean isComplete = false;


    //首页显示双击退出的处理
    private long mExistTime;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(RegisterPresenter.class);
        presenter.setRegisterView(this);
        // isComplete is set in initView, so this jump to step two happens only if initView has
        // already run.
        if(isComplete){
            regSecond();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.reg_title));
    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = getIntent();
        if(intent!=null){
            // Missing extras default to role -1 and step one.
            roleType = intent.getIntExtra("roleType",-1);
            isComplete = intent.getBooleanExtra("isComplete",false);
        }
        if(isComplete){
            if(roleType == 1 || roleType == 2){
                isRegRole = true;
            }else{
                // A role outside 1 and 2 is replaced by the role saved in preferences, which is
                // again -1 if none was stored.
                roleType = SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.REG_ROLE_TYPE, -1);
            }
        }else{
            // Outside the edition that BuildUtils.isCommunistEdition recognises, the operator
            // field is hidden but prefilled. regFirst and getCode therefore still receive a
            // company code.
            if (!BuildUtils.isCommunistEdition(mContext)) {
                operatorLay.setVisibility(View.GONE);
                //设置运营商公司编号
                if(BuildUtils.isApkRelease()){
                    regOperator.setText(getString(R.string.company_code));
                }else {
                    regOperator.setText(getString(R.string.company_code_test));
                }
            }
        }
    }
    @OnClick(R.id.country_code_layout)
    void code() {
        if (dialog == null) {
            dialog = new ChooseCountryCodeDialog();
        }
        // isAdded stops a second tap from showing the dialog again while it is already attached.
        if (!dialog.isAdded()) {
            dialog.setOnSubmitListener(new ChooseCountryCodeDialog.onSubmitListener() {
                @Override
                public void onSubmit(String code) {
                    // String concatenation turns the selected code into the text of the
                    // country-code field.
                    countryCode.setText("" + code);
                }
            });
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A DialogFragment is shown through VdsAgent; any other dialog uses its own show
            // method. Both paths use the same tag.
            if (dialog instanceof DialogFragment) {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "choose_country_code");
            } else {
                dialog.show(fragmentManager, "choose_country_code");
            }
        }
    }
    @OnClick(R.id.reg_next_step)
    void regNext(){
        // The presenter receives the widgets and progressBar rather than their text, so it reads
        // the current values itself.
        presenter.regFirst(regPhone,regOperator,authCode,roleType,countryCode,progressBar);
    }
    @OnClick(R.id.reg_service_contract)
    void serviceContract(){
        navigator.navigateToServiceContract(mContext);
    }

    @OnClick(R.id.reg_root_layout)
    void layoutClick(){
        InputMethodUtils.closeInputMethod(mContext);
    }

    @OnClick(R.id.reg_get_auth_code)
    void getAuthCode(){
        presenter.getCode(regPhone,regOperator,getAuthCode,roleType,countryCode);
    }

    @Override
    public void disableGetCode(int time) {
        getAuthCode.setEnabled(false);
        getAuthCode.setClickable(false);
        // With time 60, the label becomes the get-again text followed by "(60s)". The button stays
        // disabled until enableGetCode restores it.
        getAuthCode.setText(getString(R.string.get_code_again_text) + "(" + time + "s)");
    }

    @Override
    public void enableGetCode() {
        getAuthCode.setEnabled(true);
        getAuthCode.setClickable(true);
        getAuthCode.setText(getString(R.string.get_code_text));
    }

    @OnTextChanged({R.id.reg_phone,R.id.reg_operator,R.id.reg_auth_code})
    void textChange(){
        // The null check covers watcher calls made before initPresenter has run, for example the
        // operator prefill in initView if the views are already bound by then.
        if(presenter!=null)
            presenter.onTextChanged(regPhone,regOperator,authCode,getAuthCode);
    }
    @Override
    public void setRegButtonEnable() {
        regNext.setEnabled(true);
        regNext.setBackgroundResource(R.drawable.btn_enable_background);
    }
    @Override
    public void setRegButtonDisable() {
        regNext.setEnabled(false);
        regNext.setBackgroundResource(R.drawable.btn_disable_background);
    }

    /**
     * 第一步注册成功进入第二步
     */
    @Override
    public void regSecond(){
        // Role 2 also shows the invite-code section and asks the presenter for a code, which comes
        // back through setInviteCode.
        if(roleType == 2){
            pwdLay.setBackgroundResource(R.color.white);
            inviteLay.setVisibility(View.VISIBLE);
            presenter.getInviteCode();
        }
        firstLay.setVisibility(View.GONE);
        secondLay.setVisibility(View.VISIBLE);
        // Hiding the back arrow stops the user from returning to step one through the title bar.
        head_back.setVisibility(View.GONE);
    }

    @OnClick(R.id.have_reg_to_login_layout)
    void toLogin(){
        navigator.navigateToLogin(mContext);
    }

    //自动填充邀请码
    @Override
    public void setInviteCode(String code){
        // The field is null after unbind, so a late setInviteCode call then does nothing.
        if (regInvite != null) {
            regInvite.setText(code);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mExistTime at 0, the first back press always shows the toast. A press at 10,000
            // ms records that time; another at 11,500 ms (1,500 ms later) exits, while one at
            // 12,500 ms would show the toast again.
            if (System.currentTimeMillis() - mExistTime > 2000) {
                //如果keyCode等于返回键退出，且大于2S
                UIUtils.showToast(mContext,getString(R.string.exit_app));
                mExistTime = System.currentTimeMillis();//更新时间
            } else {
                // 退出应用
                ActivityManager.getInstance().AppExit();
            }
            // Back is always consumed, so the activity never finishes through the default back
            // handling.
            isBackDown = true;
        } else {
            isBackDown = super.onKeyDown(keyCode, event);
        }
        return isBackDown;
    }

    @OnCheckedChanged(R.id.iv_pwd_visible)
    void disPwd(){
        if (regPwd != null) {
            // Checked shows the password as plain text; unchecked masks it.
            regPwd.setTransformationMethod(ivPwd.isChecked() ?
                    HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the entered text after the display mode changes.
            regPwd.setSelection(regPwd.getText().length());
        }
    }
    @OnCheckedChanged(R.id.iv_pwd_again_visible)
    void disPwdAgain(){
        if (regPwdAgain != null) {
            regPwdAgain.setTransformationMethod(ivPwdAgain.isChecked() ?
                    HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            regPwdAgain.setSelection(regPwdAgain.getText().length());
        }
    }

    @OnTextChanged({R.id.reg_pwd,R.id.reg_pwd_again,R.id.reg_nickname})
    void regTextChange(){
        // Called by the password, repeated-password and nickname watchers; the presenter decides
        // whether completeBtn is enabled.
        presenter.regTextChanged(nickName,regPwd,regPwdAgain);
    }
    @OnClick(R.id.reg_complete_btn)
    void regComplete(){
        // isRegRole and roleType from initView are sent along with the step-two fields.
        presenter.regComplete(nickName,regPwd,regPwdAgain,regInvite,isRegRole,roleType,progressBar);
    }
    @Override
    public void setCompleteButtonEnable() {
        completeBtn.setEnabled(true);
        completeBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setCompleteButtonDisable() {
        completeBtn.setEnabled(false);
        completeBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    @Override
    public void gotoSelectCity() {
        navigator.navigateToPropertySelectCity(mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter end its get-code work when the screen is destroyed; this is skipped
        // if the presenter was never created.
        if(presenter!=null)
            presenter.overGetCode();
    }
}
