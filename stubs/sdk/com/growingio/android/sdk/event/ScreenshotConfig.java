// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): the screenshot
// part of the in-tree EventConfig, the target view and its bounds. A null field is absent from the
// JSON.
package com.growingio.android.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotConfig {

    public String target;
    public Integer x;
    public Integer y;
    public Integer w;
    public Integer h;

    public static ScreenshotConfig fromJson(JSONObject json) throws JSONException {
        ScreenshotConfig config = new ScreenshotConfig();
        config.target = json.isNull("target") ? null : json.getString("target");
        config.x = readInt(json, "x");
        config.y = readInt(json, "y");
        config.w = readInt(json, "w");
        config.h = readInt(json, "h");
        return config;
    }

    private static Integer readInt(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getInt(key);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("target", target);
            json.putOpt("x", x);
            json.putOpt("y", y);
            json.putOpt("w", w);
            json.putOpt("h", h);
        } catch (JSONException e) {
            // Keys are non-null and values are strings or integers, so putOpt does not throw.
        }
        return json;
    }
}
