package com.calrenor.norsatia.presentation;

import android.os.CountDownTimer;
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
import com.calrenor.norsatia.util.JpushUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Map;

/**
 * Shared part of the login, register and forgot-password presenters: the SMS code with its 60 s
 * countdown on the button, the operator (tenant) list, and keeping a newly opened session.
 */
public abstract class BaseUserPresenter extends Presenter {
    protected SharedPreferenceUtil spUtils;
    /** Title of the operator dialog. */
    protected String operatorTip;
    protected SelectOperatorDialog.onSubmitListener onSubmitListener;
    /** The operator chosen in the dialog (channel edition only). */
    protected OperatorBean operatorBean;
    protected SelectOperatorDialog dialog;
    /** Set to 1 by LoginPresenter when its screen opens; not read here. */
    protected int getCodeCount;
    /** Tenant code of the last code request or login. */
    protected String operatoreCode;
    /** Phone of the last code request or login. */
    protected String phone;
    /** The running countdown, null when the code button is free. */
    protected CountDownTimer timer;

    /** A countdown tick: the button is disabled, showing the seconds left. */
    protected abstract void disableGetCode(int time);

    protected abstract void enableGetCode();

    /** Stops the countdown and gives the button back. */
    public void releaseTimer() {
        if (timer != null) {
            overGetCode();
            enableGetCode();
        }
    }

    /** Stops the countdown without touching the views (the screen is going away). */
    public void overGetCode() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The chosen operator's code, else the operator field's text (the company code here). */
    protected String tenantCode(EditText operator) {
        return operatorBean != null ? operatorBean.getCode() : UIUtils.getViewText(operator);
    }

    /**
     * The code button is usable (red) for a valid phone, and left alone while counting down.
     * Returns whether the phone is valid.
     */
    protected boolean codeButtonFollows(EditText phone, TextView getCode) {
        boolean valid = RegexUtil.isCellPhone(UIUtils.getViewText(phone));
        if (timer == null) {
            getCode.setEnabled(valid);
            getCode.setTextColor(getContext().getResources().getColor(valid ? R.color.red : R.color.default_nine_gray_color));
        }
        return valid;
    }

    /**
     * Loads the operator list and lets the user pick one; the choice goes to onSubmitListener.
     * The list is the same for every phone, so the phone field is not sent.
     */
    public void getOperatorCodes(EditText phone) {
        HttpUtils.exec(HttpConfig.TENANT_LIST, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    dialog = SelectOperatorDialog.newInstance(operatorTip, JSON.parseArray(resultInfo.getData(), OperatorBean.class));
                    dialog.setOnSubmitListener(onSubmitListener);
                    VdsAgent.showDialogFragment(dialog, getContext().getSupportFragmentManager(), "select_operator");
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Asks the server to send an SMS code: the login code for roleType 0, else the registration
     * code of that role with the dialling code. Once sent, the button counts down 60 s.
     */
    public void getCode(EditText phone, EditText operator, TextView getCodeView, int roleType, TextView countryCode) {
        this.phone = UIUtils.getViewText(phone);
        operatoreCode = tenantCode(operator);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("phone", this.phone);
        paramMap.put("tenantCode", operatoreCode);
        String url = HttpConfig.GET_LOGIN_CODE;
        if (roleType != 0) {
            url = HttpConfig.GET_REG_CAPTCHA_CODE;
            paramMap.put("roleType", String.valueOf(roleType));
            paramMap.put("countryCode", UIUtils.getViewText(countryCode));
        }
        HttpUtils.exec(url, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    startCountdown();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    private void startCountdown() {
        overGetCode();
        // Created here, on the main thread, so the ticks arrive on it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getContext() != null) {
                    disableGetCode((int) Math.round(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (getContext() != null) {
                    enableGetCode();
                }
            }
        }.start();
    }

    /**
     * Keeps a session opened by registration or code login the way LoginPresenter does.
     */
    protected void saveLogin(String session, LoginBean loginBean) {
        loginBean.setUserTenantCode(operatoreCode);
        spUtils.setString(SharedPreferenceUtil.SESSION, session);
        spUtils.setString(SharedPreferenceUtil.LOGIN_PHONE, phone);
        spUtils.setString(SharedPreferenceUtil.OPERATOR_CODE, operatoreCode);
        spUtils.setString(phone + "_" + operatoreCode, session);
        getContext().getApp().setSession(session);
        getContext().getApp().setLoginBean(loginBean);
        HttpUtils.setToken(session);
        JpushUtils.getInstance().setJpushAlias(getContext(), loginBean);
    }
}
