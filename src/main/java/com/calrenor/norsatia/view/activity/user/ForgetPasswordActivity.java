/*
 * Runs the forgot-password screen. It builds the presenter and prefills the phone field, and
 * outside the Communist edition it also fills the operator code. Every click and text change is
 * handed to the presenter together with the input views. The presenter answers through the
 * ForgetPasswordView methods here, which fill the operator field, enable or disable the next
 * button, drive the get-code countdown label and navigate. onDestroy tells the presenter to end
 * the code flow.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.ForgetPasswordPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.ForgetPasswordView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements INotCheckLogin, ForgetPasswordView{

    @BindView(R.id.login_phone)EditText loginPhone;
    @BindView(R.id.login_operator)EditText loginOperator;
    @BindView(R.id.login_auth_code)EditText authCode;
    @BindView(R.id.forget_next_btn)Button forgetBtn;
    @BindView(R.id.forget_operator_layout)View forgetLay;
    @BindView(R.id.forget_get_auth_code)TextView getCode;

    ForgetPasswordPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(ForgetPasswordPresenter.class);
        // The view is attached before init runs, because init's setText calls fire the text
        // watchers, and those call straight into the presenter.
        presenter.setForgetPasswordView(this);
        init();
    }

    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or blank "loginPhone" extra leaves the field as the layout has it.
            // Otherwise setText fires the phone watcher, so phoneChange runs at once.
            String phone = intent.getStringExtra("loginPhone");
            if (!StringUtils.isBlank(phone)) {
                loginPhone.setText(phone);
            }
        }
        // 如果不是 Communist 版本
        if (!BuildUtils.isCommunistEdition(mContext)) {
            // 隐藏服务商列表框
            forgetLay.setVisibility(View.GONE);
            // 如果不是测试环境
            if (BuildUtils.isApkRelease()) {
                // 给默认服务商代码
                loginOperator.setText(getString(R.string.company_code));
            }else{
                // Non-release builds get the test operator code instead of the release one.
                loginOperator.setText(getString(R.string.company_code_test));
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.forget_password_title));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick(R.id.forget_password_root_layout)
    void rootLayoutClick() {
        // 关闭键盘
        InputMethodUtils.closeInputMethod(mContext);
    }

    @OnClick(R.id.forget_next_btn)
    void forgetNextClick() {
        presenter.toLogin(loginPhone, loginOperator, authCode);
    }

    @OnClick({R.id.login_operator_layout, R.id.login_operator, R.id.login_operator_arrow})
    void getOperator() {
        presenter.getOperatorCodes(loginPhone);
    }

    @OnTextChanged({R.id.login_operator, R.id.login_auth_code})
    void textChange() {
        // Called for both operator and auth code edits, always with all three inputs.
        presenter.textChange(loginPhone, loginOperator, authCode);
    }

    @OnTextChanged(R.id.login_phone)
    void phoneChange() {
        presenter.onPhoneChanged(loginPhone, loginOperator, authCode, getCode);
    }

    @Override
    public void setOperatorBean(OperatorBean bean) {
        if (bean != null) {
            // For example, short name "ABC" and code "1001" give "ABC(1001)"; a null bean clears
            // the field instead. Either way the operator watcher fires, so textChange runs again.
            loginOperator.setText(bean.getShortName() + "(" + bean.getCode() + ")");
        }else{
            loginOperator.setText("");
        }
    }

    @Override
    public void setForgetButtonEnable() {
        forgetBtn.setEnabled(true);
        // The enabled state and the background change together, so the button's look matches
        // whether it accepts taps.
        forgetBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setForgetButtonDisable() {
        forgetBtn.setEnabled(false);
        forgetBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    @OnClick(R.id.forget_get_auth_code)
    void getCode() {
        presenter.getCode(loginPhone, loginOperator, getCode, 0, null);
    }

    @Override
    public void disableGetCode(int time) {
        getCode.setEnabled(false);
        getCode.setClickable(false);
        // With time 60, the label reads the get-again text followed by "(60s)", and the view takes
        // no taps.
        getCode.setText(getString(R.string.get_code_again_text) + "(" + time + "s)");
    }

    @Override
    public void enableGetCode() {
        getCode.setEnabled(true);
        getCode.setClickable(true);
        // Restores the plain get-code label without the seconds suffix and makes the view tappable
        // again.
        getCode.setText(getString(R.string.get_code_text));
    }

    @Override
    public void gotoRegister() {
        navigator.navigateToChooseAgentTypeActivity(mContext);
    }

    @Override
    public void gotoSetPassword() {
        navigator.navigateSetPasswordActivity(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // overGetCode is sent after the base teardown. The null check covers the case where
        // initPresenter never assigned the presenter.
        if (presenter != null) {
            presenter.overGetCode();
        }
    }
}
