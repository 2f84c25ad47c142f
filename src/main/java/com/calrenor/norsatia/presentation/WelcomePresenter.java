package com.calrenor.norsatia.presentation;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.WulingManager;
import com.calrenor.norsatia.view.interaction.WelcomeView;

/**
 * Shows the configured splash image, then after a short pause routes: a first launch to the
 * guide, no session to login, and a session to the account's next step.
 */
public class WelcomePresenter extends Presenter {

    /** Preference the guide screen sets once it has been seen. */
    public static final String GUIDE_SHOWN = "guide_shown";

    private WelcomeView welcomeView;

    public void setWelcomeView(WelcomeView welcomeView) {
        setpContext((Context) welcomeView);
        this.welcomeView = welcomeView;
    }

    public void readSysConfig() {
        WulingManager.whenAppConfig(new Runnable() {
            @Override
            public void run() {
                JSONObject config = WulingManager.getAppConfig();
                // The config may arrive after the screen is gone.
                if (getContext() != null && !StringUtils.isBlank(config.getString("splashImage"))) {
                    welcomeView.loadImageFromUrl(config.getString("splashImage"));
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                route();
            }
        }, 1500);
    }

    private void route() {
        // Null once the screen is gone.
        if (getContext() == null) {
            return;
        }
        final SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(getContext());
        if (!spUtils.getBoolean(GUIDE_SHOWN, false)) {
            welcomeView.gotoGuide();
        } else if (!getContext().getApp().isLogin()) {
            welcomeView.gotoLogin();
        } else {
            // The stored session may have expired: a failure leads to login. The login bean is
            // not kept across starts, so the next step follows from the user's details.
            HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
                @Override
                public void requestCallback(RequestResultBean resultInfo) {
                    if (getContext() == null) {
                        return;
                    }
                    if (resultInfo.getStatus() != 200) {
                        welcomeView.gotoLogin();
                        return;
                    }
                    UserBean userBean = JSON.parseObject(resultInfo.getData(), UserBean.class);
                    getContext().getApp().setUserBean(userBean);
                    // Registered without a role: the register screen's second step sets it.
                    if (userBean.getAgentType() == null) {
                        welcomeView.gotoRegister();
                    } else if (spUtils.getLong(spUtils.selectCityCodeKey(), 0) > 0) {
                        welcomeView.gotoBottom();
                    } else {
                        welcomeView.gotoCity();
                    }
                }
            });
        }
    }
}
