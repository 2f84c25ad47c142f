package com.calrenor.norsatia;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import agentapi.AgentApiServer;
import fi.iki.elonen.HttpServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the API server the app talks to, a login shortcut, and waiting for the
 * app's background requests.
 */
public class TestSupport {

    private static AgentApiServer server;

    /** Starts the server once per sandbox and points the app at it (AppTestRunner calls this). */
    public static synchronized void startServer() {
        if (server == null) {
            server = new AgentApiServer();
            System.setProperty("norsatia.server", server.start());
        }
    }

    /**
     * Fresco as the host can run it: the JVM has none of its native code, so the image pipeline
     * is set up again without it once the app has started (AppTestRunner calls this).
     */
    public static void hostFresco() {
        Fresco.shutDown();
        Fresco.initialize(app(), ImagePipelineConfig.newBuilder(app()).experiment().setNativeCodeDisabled(true).build());
    }

    /**
     * The host runs one app after another in one process, where a device runs one per process:
     * the previous app's H5 server is stopped so that the next app's start can bind its port
     * (AppTestRunner calls this before each app starts).
     */
    public static void stopH5Server() {
        if (HttpServer.instance != null) {
            HttpServer.instance.stop();
        }
    }

    public static AgentApiServer server() {
        startServer();
        return server;
    }

    public static NorsatiaApplication app() {
        return (NorsatiaApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view, then lets the main looper run what the click posted (dialogs, debounce). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Calls the server as the app does and returns the answer's envelope. */
    public static JSONObject call(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server().url() + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("token", HttpUtils.getToken() == null ? "" : HttpUtils.getToken());
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            return JSON.parseObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in with a password the way LoginPresenter stores a session (preferences, app,
     * HttpUtils), and loads the user's details, without going through the login screen.
     */
    public static UserBean loginAs(String phone, String password) {
        String tenant = app().getString(R.string.company_code);
        JSONObject answer = call("/login/v1/login_password", "phone", phone, "tenantCode", tenant, "password", password);
        if (answer.getIntValue("status") != 200) {
            throw new AssertionError(answer.getString("errorMsg"));
        }
        String token = answer.getString("token");
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app());
        sp.setString(SharedPreferenceUtil.SESSION, token);
        sp.setString(SharedPreferenceUtil.LOGIN_PHONE, phone);
        sp.setString(SharedPreferenceUtil.OPERATOR_CODE, tenant);
        HttpUtils.setToken(token);
        app().setSession(token);
        app().setLoginBean(JSON.parseObject(answer.getString("data"), LoginBean.class));
        UserBean user = JSON.parseObject(call("/agent/v1/personal_details").getString("data"), UserBean.class);
        app().setUserBean(user);
        return user;
    }
}
