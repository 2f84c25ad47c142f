/*
 * Holds one event definition that round-trips through JSON: the JSON constructor reads it, toJson
 * writes a full form with app and SDK version fields, and toBasicJson a reduced one. attrs
 * describes where a definition was made and filter where it applies; matchesEvent and
 * matchesWildcard compare the argument's filter with this definition's attrs. copy, toJson and
 * both match methods dereference attrs and filter without checks, so both must be set.
 */
package com.growingio.android.sdk.event;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GConfig;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EventConfig {
    public String id;
    public String platform;
    public String name;
    public String eventType;
    String comment;
    ScreenshotConfig screenshot;
    public EventFilter attrs;
    public EventFilter filter;
    public String source;
    public boolean archived;

    public EventConfig() {

    }

    public void setName(String name) {
    	this.name = name;
    }
    
    public void setFilterName(String eventName) {
    	this.filter.name = eventName;
    }
    
    public void setFilterValue(String filterValue) {
    	this.filter.value = filterValue;
    }
    
    public void setScreenshot(ScreenshotConfig screenshot) {
    	this.screenshot = screenshot;
    }

    /**
     * A missing required key throws JSONException, which is swallowed: fields assigned earlier
     * keep their values and later ones stay null or false, so a definition without screenshot
     * leaves archived false.
     */
    public EventConfig(JSONObject jsonObject) {
        super();
        try {
            this.id = jsonObject.getString("id");
            this.name = jsonObject.getString("name");
            this.eventType = jsonObject.getString("eventType");
            this.platform = jsonObject.getString("platform");
            // optString yields an empty string, not null, when source is absent.
            this.source = jsonObject.optString("source");
            this.attrs = EventFilter.fromJson(jsonObject.getJSONObject("attrs"));
            this.filter = EventFilter.fromJson(jsonObject.getJSONObject("filter"));
            this.screenshot = ScreenshotConfig.fromJson(jsonObject.getJSONObject("screenshot"));
            this.archived = TextUtils.equals(jsonObject.optString("status"), "archived");
        } catch (JSONException e) {
        }
    }

    /**
     * Carries id, platform, eventType, name, comment and EventFilter copies of attrs and filter;
     * screenshot, source and archived stay at their defaults.
     */
    public EventConfig copy() {
        EventConfig config = new EventConfig();
        config.id = this.id;
        config.platform = this.platform;
        config.eventType = this.eventType;
        config.name = this.name;
        config.comment = this.comment;
        config.attrs = this.attrs.copy();
        config.filter = this.filter.copy();
        return config;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("eventType", this.eventType);
            json.put("platform", this.platform);
            json.put("attrs", this.attrs.toJson());
            json.put("filter", this.filter.toJson());
            json.put("comment", this.comment);
            json.put("appVersion", GConfig.appVersion);
            json.put("sdkVersion", "0.9.90_6a708c0");
            if (!TextUtils.isEmpty(this.source)) {
                json.put("source", this.source);
            }
            json.put("screenshot", (this.screenshot == null) ? new JSONObject() : this.screenshot.toJson());
        } catch (JSONException e) {
        }
        return json;
    }

    public String toJsonString() {
        return toBasicJson().toString();
    }

    /**
     * Unlike toJson, leaves out attrs or filter when null and writes no version, source or
     * screenshot keys; a null comment is dropped too, since JSONObject.put with a null value
     * removes the key.
     */
    public JSONObject toBasicJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("eventType", this.eventType);
            json.put("platform", this.platform);
            if (this.attrs != null) {
                json.put("attrs", this.attrs.toJson());
            }
            if (this.filter != null) {
                json.put("filter", this.filter.toJson());
            }
            json.put("comment", this.comment);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * TextUtils.equals counts two nulls as equal, so two definitions without a query still match;
     * only the argument's platform is checked, case-insensitively.
     */
    public boolean matchesEvent(EventConfig event) {
        return TextUtils.equals(event.eventType, this.eventType)
            && "Android".equalsIgnoreCase(event.platform)
            && TextUtils.equals(event.filter.domain, this.attrs.domain)
            && TextUtils.equals(event.filter.path, this.attrs.path)
            && TextUtils.equals(event.filter.query, this.attrs.query);
    }

    /**
     * eventType is compared with equals here, so this definition's eventType must not be null.
     */
    public boolean matchesWildcard(EventConfig event) {
        return "Android".equalsIgnoreCase(event.platform)
            && this.eventType.equals(event.eventType)
            && matchesPattern(this.attrs.domain, event.filter.domain)
            && matchesPattern(this.attrs.path, event.filter.path)
            && matchesPattern(this.attrs.query, event.filter.query);
    }

    // An empty reference matches anything; '*' in the reference acts as a wildcard, and every
    // other character stands for itself.
    private boolean matchesPattern(String pattern, String reference) {
        return TextUtils.equals(pattern, reference) || TextUtils.isEmpty(reference) || (reference.contains("*") && pattern != null && Pattern.matches(Pattern.quote(reference).replace("*", "\\E.*\\Q"), pattern));
    }
}
