package com.calrenor.norsatia.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.UpdateConfigBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the config service: the app config (splash image...) and the update config, which
 * goes to NorsatiaApplication.setConfigBean for the update check.
 */
public class WulingManager {

    private static final Map<String, String> params = new HashMap<>();

    private static JSONObject appConfig;

    /** Shows what the app config holds (the welcome screen's splash); run when one arrives. */
    private static Runnable appConfigListener;

    public static void init(String appKey, String appSecret, String versionCode, String versionName, String channel) {
        params.put("appKey", appKey);
        params.put("appSecret", appSecret);
        params.put("versionCode", versionCode);
        params.put("versionName", versionName);
        params.put("channel", channel);
    }

    public static void getConfig() {
        HttpUtils.exec("/sys/v1/app_config", new HashMap<>(params), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (resultInfo.getStatus() == 200 && resultInfo.getData() != null) {
                    appConfig = JSON.parseObject(resultInfo.getData());
                    if (appConfigListener != null) {
                        appConfigListener.run();
                    }
                } else {
                    LogUtil.i(">>>>app config failed: " + resultInfo.getErrorMsg());
                }
            }
        });
    }

    public static void getUpdateConfig() {
        HttpUtils.exec("/sys/v1/update_config", new HashMap<>(params), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                NorsatiaApplication app = NorsatiaApplication.getGolbalContext();
                if (resultInfo.getStatus() == 200 && resultInfo.getData() != null && app != null) {
                    app.setConfigBean(JSON.parseObject(resultInfo.getData(), UpdateConfigBean.class));
                } else {
                    LogUtil.i(">>>>update config failed: " + resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * The last app config fetched, or null before it arrives.
     */
    public static JSONObject getAppConfig() {
        return appConfig;
    }

    /**
     * Runs the listener with the app config held now, if any, and again when one arrives: a cold
     * start asks for it a moment before the welcome screen opens, so it is often still on its way.
     */
    public static void whenAppConfig(Runnable listener) {
        appConfigListener = listener;
        if (appConfig != null) {
            listener.run();
        }
    }
}
