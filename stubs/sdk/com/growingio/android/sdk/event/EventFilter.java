// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): the attrs/filter
// part of the in-tree EventConfig. A null field is absent from the JSON.
package com.growingio.android.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFilter {

    public String name;
    public String value;
    public String domain;
    public String path;
    public String query;

    public static EventFilter fromJson(JSONObject json) throws JSONException {
        EventFilter filter = new EventFilter();
        filter.name = read(json, "name");
        filter.value = read(json, "value");
        filter.domain = read(json, "domain");
        filter.path = read(json, "path");
        filter.query = read(json, "query");
        return filter;
    }

    private static String read(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    public EventFilter copy() {
        EventFilter filter = new EventFilter();
        filter.name = name;
        filter.value = value;
        filter.domain = domain;
        filter.path = path;
        filter.query = query;
        return filter;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("value", value);
            json.putOpt("domain", domain);
            json.putOpt("path", path);
            json.putOpt("query", query);
        } catch (JSONException e) {
            // Keys are non-null, so putOpt does not throw.
        }
        return json;
    }
}
