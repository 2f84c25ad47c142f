/*
 * Sends form-encoded POST requests to HttpConfig.SERVER_URL + path and turns the JSON answer into
 * a RequestResultBean. exec runs post on a pooled thread and posts the result back to the main
 * looper. post itself blocks and catches every exception. The token, version name and coordinates
 * are static fields set through the setters and read as headers on every request, so they must be
 * set before the calls that need them.
 */
package com.calrenor.norsatia.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the agent API: posts the params form-encoded to SERVER_URL + path off the main thread,
 * with the session token, version name and location as headers, and hands the answer to the
 * listener on the main thread. A failed connection arrives as status -1 with a message.
 */
public class HttpUtils {

    /**
     * A cached pool makes a new thread when none is idle, so concurrent calls do not wait on each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Sent as the "token" header; it stays empty until setToken is called.
     */
    private static String token = "";

    private static String version_name = "";

    private static double latitude;

    /**
     * Sent as the "longitude" header; it is 0.0 until set.
     */
    private static double lontitude;

    public static void exec(final String path, final Map<String, String> params, final RequestListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final RequestResultBean result = post(path, params);
                // A main-looper Handler moves the callback onto the main thread; with a null
                // listener the request still runs and its result is dropped.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.requestCallback(result);
                        }
                    }
                });
            }
        });
    }

    static RequestResultBean post(String path, Map<String, String> params) {
        RequestResultBean result = new RequestResultBean();
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Pairs are joined with '&' in the map's iteration order, so {"a":"x
                    // y","b":null} gives "a=x+y&b=".
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpConfig.SERVER_URL + path).openConnection();
            // Allows 15 s to connect and 30 s per read; a timeout throws and ends in the catch as
            // status -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A null token or version name goes out as an empty header value.
            conn.setRequestProperty("token", token == null ? "" : token);
            conn.setRequestProperty("version_name", version_name == null ? "" : version_name);
            conn.setRequestProperty("latitude", String.valueOf(latitude));
            conn.setRequestProperty("longitude", String.valueOf(lontitude));
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any code other than 200, such as 500, is returned as the status with the generic
            // network message, and the body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                result.setStatus(code);
                result.setErrorMsg(networkError());
                return result;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads the whole body into memory in 4 KB chunks before decoding, so multi-byte UTF-8
            // characters split across chunks still decode correctly.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            JSONObject json = JSON.parseObject(new String(bytes.toByteArray(), "UTF-8"));
            Object data = json.get(HttpConfig.DATA);
            // getIntValue gives 0 when "status" is missing.
            result.setStatus(json.getIntValue("status"));
            // A string data value is kept as it is, and an object or array is written back to JSON
            // text, so {"data":{"id":1}} yields the data {"id":1}; missing data stays null.
            result.setData(data == null ? null : data instanceof String ? (String) data : JSON.toJSONString(data));
            result.setErrorMsg(json.getString("errorMsg"));
            result.setToken(json.getString("token"));
        } catch (Exception e) {
            // Bad URLs, I/O failures and parse errors all end here, so callers tell them apart
            // from HTTP errors only by status -1.
            LogUtil.e(">>>>request " + path + " failed: " + e);
            result.setStatus(-1);
            result.setErrorMsg(networkError());
        }
        return result;
    }

    private static String networkError() {
        NorsatiaApplication app = NorsatiaApplication.getGolbalContext();
        // Falls back to a fixed English message when the application object is not available, so
        // post can still fill errorMsg.
        return app == null ? "Network error" : app.getString(R.string.newwork_request_error);
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        HttpUtils.token = token;
    }

    public static void setVersion_name(String version_name) {
        HttpUtils.version_name = version_name;
    }

    public static void setLatitude(double latitude) {
        HttpUtils.latitude = latitude;
    }

    public static void setLontitude(double lontitude) {
        HttpUtils.lontitude = lontitude;
    }
}
