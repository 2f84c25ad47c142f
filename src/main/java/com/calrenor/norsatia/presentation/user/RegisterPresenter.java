package com.calrenor.norsatia.presentation.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.BaseUserPresenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.RegisterView;

import java.util.Map;

/**
 * Registration: step 1 opens the account with phone and SMS code (and its session), step 2 sets
 * nickname and password (and the role when it was chosen on ChooseAgentTypeActivity).
 */
public class RegisterPresenter extends BaseUserPresenter {
    private RegisterView registerView;

    public void setRegisterView(RegisterView view) {
        setpContext((Context) view);
        registerView = view;
        spUtils = SharedPreferenceUtil.getInstance(getContext());
    }

    /**
     * Step 1: registers the phone with its code and role and keeps the session, then shows step 2.
     */
    public void regFirst(EditText phone, EditText operator, EditText code, final int roleType, TextView countryCode, final ProgressBar progressBar) {
        this.phone = UIUtils.getViewText(phone);
        operatoreCode = tenantCode(operator);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("phone", this.phone);
        paramMap.put("tenantCode", operatoreCode);
        paramMap.put("msgcode", UIUtils.getViewText(code));
        paramMap.put("roleType", String.valueOf(roleType));
        paramMap.put("countryCode", UIUtils.getViewText(countryCode));
        registerView.setRegButtonDisable();
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils.exec(HttpConfig.REGISTER, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (resultInfo.getStatus() == 200) {
                    saveLogin(resultInfo.getToken(), JSON.parseObject(resultInfo.getData(), LoginBean.class));
                    // Read back by RegisterActivity when a later login returns to step 2.
                    spUtils.setInt(SharedPreferenceUtil.REG_ROLE_TYPE, roleType);
                    overGetCode();
                    registerView.regSecond();
                } else {
                    registerView.setRegButtonEnable();
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Step 1 rules: the code button follows the phone (unless counting down), the next button
     * needs a valid phone, an operator and a code.
     */
    public void onTextChanged(EditText phone, EditText operator, EditText code, TextView getCode) {
        if (codeButtonFollows(phone, getCode) && !UIUtils.isViewTextEmpty(operator) && !UIUtils.isViewTextEmpty(code)) {
            registerView.setRegButtonEnable();
        } else {
            registerView.setRegButtonDisable();
        }
    }

    /**
     * Step 2 rules: a nickname and a valid password typed twice alike.
     */
    public void regTextChanged(EditText nick, EditText pwd, EditText pwdAgain) {
        String password = UIUtils.getViewText(pwd);
        if (!UIUtils.isViewTextEmpty(nick) && RegexUtil.matchPassword(password) && password.equals(UIUtils.getViewText(pwdAgain))) {
            registerView.setCompleteButtonEnable();
        } else {
            registerView.setCompleteButtonDisable();
        }
    }

    /**
     * Fills the invite code from the clipboard when its last word looks like one, as in the text
     * the invite share puts there ("... Invite code: WF2002") or a bare code.
     */
    public void getInviteCode() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String[] words = clip.getItemAt(0).getText().toString().trim().split("\\s+");
            if (words[words.length - 1].matches("[0-9A-Z]{6}")) {
                registerView.setInviteCode(words[words.length - 1]);
            }
        }
    }

    /**
     * Step 2: sets nickname and password, with the role when it was chosen on
     * ChooseAgentTypeActivity (isRegRole), then leads to the city choice.
     */
    public void regComplete(EditText nick, EditText pwd, EditText pwdAgain, EditText invite, boolean isRegRole, int roleType, final ProgressBar progressBar) {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("nickName", UIUtils.getViewText(nick));
        paramMap.put("password", UIUtils.getViewText(pwd));
        if (roleType == 2) {
            paramMap.put("inviteCode", UIUtils.getViewText(invite));
        }
        String url = HttpConfig.NICK_PASSWORD;
        if (isRegRole) {
            url = HttpConfig.NICK_ROLE_PASSWORD;
            paramMap.put("roleType", String.valueOf(roleType));
        }
        registerView.setCompleteButtonDisable();
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils.exec(url, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                registerView.setCompleteButtonEnable();
                if (resultInfo.getStatus() == 200) {
                    loadUserThenSelectCity();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Loads the details the server now holds (the agent type), then leads to the city choice; a
     * new store agent (type 1) is sent on from there to improve the profile.
     */
    private void loadUserThenSelectCity() {
        HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    UserBean user = JSON.parseObject(resultInfo.getData(), UserBean.class);
                    getContext().getApp().setUserBean(user);
                    spUtils.setBoolean(SharedPreferenceUtil.IMPROVE_PERSON_DISABLE, Integer.valueOf(1).equals(user.getAgentType()));
                    registerView.gotoSelectCity();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void disableGetCode(int time) {
        registerView.disableGetCode(time);
    }

    @Override
    protected void enableGetCode() {
        registerView.enableGetCode();
    }
}
