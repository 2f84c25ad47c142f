/*
 * Runs the forgot-password screen on the shared login helpers of BaseUserPresenter: the phone and
 * tenant-code fields, saveLogin and the code countdown. setForgetPasswordView must be called
 * first. It sets the context, the preference store, the operator tip and the dialog listener that
 * the base class reads. toLogin logs in with the SMS code and then routes the user, while
 * textChange and onPhoneChanged keep the two buttons in step with the fields. The two overrides
 * let the base countdown drive the view's code button.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.SelectOperatorDialog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.BaseUserPresenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.ForgetPasswordView;

import java.util.Map;

/**
 * Forgot password: logs in with an SMS code, then leads to the agent-type choice (no type yet) or
 * to the new-password screen.
 */
public class ForgetPasswordPresenter extends BaseUserPresenter {
    private ForgetPasswordView forgetView;

    public void setForgetPasswordView(ForgetPasswordView view) {
        // The context goes in first because the next two lines read getContext(); the cast throws
        // unless the view is a Context.
        setpContext((Context) view);
        forgetView = view;
        spUtils = SharedPreferenceUtil.getInstance(getContext());
        operatorTip = getContext().getString(R.string.login_operator_tip);
        // When an operator is picked in the dialog, it is kept on the presenter, the dialog closes
        // and the view shows the choice.
        onSubmitListener = new SelectOperatorDialog.onSubmitListener() {
            @Override
            public void onSubmit(OperatorBean bean) {
                operatorBean = bean;
                dialog.dismiss();
                forgetView.setOperatorBean(bean);
            }
        };
    }

    public void toLogin(EditText phone, EditText operator, EditText code) {
        // phone and operatoreCode are stored on the presenter before the request, where the base
        // class can read them.
        this.phone = UIUtils.getViewText(phone);
        operatoreCode = tenantCode(operator);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("phone", this.phone);
        paramMap.put("tenantCode", operatoreCode);
        paramMap.put("msgcode", UIUtils.getViewText(code));
        // The button stays disabled while the request runs, so the code cannot be sent twice; any
        // answer that arrives while the screen lives enables it again.
        forgetView.setForgetButtonDisable();
        HttpUtils.exec(HttpConfig.LOGIN_CODE, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                forgetView.setForgetButtonEnable();
                if (resultInfo.getStatus() == 200) {
                    LoginBean loginBean = JSON.parseObject(resultInfo.getData(), LoginBean.class);
                    // The token and login data are saved before either route is taken.
                    saveLogin(resultInfo.getToken(), loginBean);
                    // A false agent-type flag sends the user to register to pick a type; otherwise
                    // on to set a new password.
                    if (!loginBean.isAgentTypeFlag()) {
                        forgetView.gotoRegister();
                    } else {
                        forgetView.gotoSetPassword();
                    }
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * The next button needs a valid phone, an operator and a code.
     */
    public void textChange(EditText phone, EditText operator, EditText code) {
        // All three conditions must hold; any one failing disables the button.
        if (RegexUtil.isCellPhone(UIUtils.getViewText(phone)) && !UIUtils.isViewTextEmpty(operator) && !UIUtils.isViewTextEmpty(code)) {
            forgetView.setForgetButtonEnable();
        } else {
            forgetView.setForgetButtonDisable();
        }
    }

    /**
     * The code button follows the phone (unless counting down); then the next button is checked.
     */
    public void onPhoneChanged(EditText phone, EditText operator, EditText code, TextView getCode) {
        codeButtonFollows(phone, getCode);
        textChange(phone, operator, code);
    }

    /**
     * Called by the base countdown with the time left, which is passed straight to the view.
     */
    @Override
    protected void disableGetCode(int time) {
        forgetView.disableGetCode(time);
    }

    @Override
    protected void enableGetCode() {
        forgetView.enableGetCode();
    }
}
