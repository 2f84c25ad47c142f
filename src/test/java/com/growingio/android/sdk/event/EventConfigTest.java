/*
 * Checks EventConfig parsing, JSON output and copying, and its two matchers: matchesEvent, which
 * compares exactly, and matchesWildcard, where '*' in a filter path matches any rest of the path.
 * config builds configs from org.json text, which takes unquoted keys and single-quoted strings,
 * so the fixtures stay short.
 */
package com.growingio.android.sdk.event;

import com.calrenor.norsatia.AppTestRunner;
import com.growingio.android.sdk.collection.GConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class EventConfigTest {

    private static EventConfig config(String json) throws Exception {
        return new EventConfig(new JSONObject(json));
    }

    @Test
    public void roundTripAndMissingAttrs() throws Exception {
        EventConfig c = config("{id:'e1',name:'buy',eventType:'clck',platform:'Android',source:'web',status:'archived',"
                + "attrs:{domain:'com.calrenor.yifang',path:'/Home',query:'a=1'},filter:{name:'n',value:'v',path:'/P'},"
                + "screenshot:{target:'btn',x:1,y:2,w:30,h:40}}");
        // The status value "archived" sets the archived flag.
        assertTrue(c.archived);
        // toJson reads the static GConfig.appVersion, so it is set just before the output is
        // built.
        GConfig.appVersion = "2.1.4";
        JSONObject out = c.toJson();
        assertEquals("2.1.4", out.getString("appVersion"));
        assertEquals("0.9.90_6a708c0", out.getString("sdkVersion"));
        assertEquals("web", out.getString("source"));
        assertEquals(30, out.getJSONObject("screenshot").getInt("w"));
        // Parsing toJson output back and writing it again gives the same string, so no field is
        // lost or reordered.
        assertEquals(out.toString(), new EventConfig(out).toJson().toString());
        EventConfig copy = c.copy();
        assertEquals(c.toBasicJson().toString(), copy.toBasicJson().toString());
        // The copy has equal basic fields but its own attrs object, and its screenshot is written
        // as an empty object.
        assertNotSame(c.attrs, copy.attrs);
        assertEquals("{}", copy.toJson().getJSONObject("screenshot").toString());

        // Parsed without attrs and with a filter holding only a path, both come out null, while
        // source is kept.
        EventConfig partial = config("{id:'e2',name:'n',eventType:'page',platform:'Android',source:'s',filter:{path:'/x'}}");
        assertEquals("s", partial.source);
        assertNull(partial.attrs);
        assertNull(partial.filter);
        // toBasicJson writes only id, name, eventType and platform, in that order.
        assertEquals("{\"id\":\"e2\",\"name\":\"n\",\"eventType\":\"page\",\"platform\":\"Android\"}", partial.toBasicJson().toString());
    }

    @Test
    public void exactAndWildcardMatchers() throws Exception {
        EventConfig seen = config("{id:'1',name:'a',eventType:'clck',platform:'Android',attrs:{domain:'com.calrenor.yifang',path:'/Home/List',query:'a=1'},filter:{}}");
        // Its platform is lowercase yet it still matches, so platform is compared without case;
        // domain, path and query come from the filter.
        EventConfig same = config("{id:'2',name:'b',eventType:'clck',platform:'android',attrs:{},filter:{domain:'com.calrenor.yifang',path:'/Home/List',query:'a=1'}}");
        EventConfig otherQuery = config("{id:'3',name:'c',eventType:'clck',platform:'Android',attrs:{},filter:{domain:'com.calrenor.yifang',path:'/Home/List',query:'a=2'}}");
        EventConfig ios = config("{id:'4',name:'d',eventType:'clck',platform:'iOS',attrs:{},filter:{domain:'com.calrenor.yifang',path:'/Home/List',query:'a=1'}}");
        assertTrue(seen.matchesEvent(same));
        // A different query alone is enough to fail the exact match, and so is the iOS platform
        // below.
        assertFalse(seen.matchesEvent(otherQuery));
        assertFalse(seen.matchesEvent(ios));

        EventConfig wildcard = config("{id:'5',name:'e',eventType:'clck',platform:'Android',attrs:{},filter:{path:'/Home/*',query:''}}");
        EventConfig otherPath = config("{id:'6',name:'f',eventType:'clck',platform:'Android',attrs:{},filter:{path:'/Me/*'}}");
        EventConfig otherType = config("{id:'7',name:'g',eventType:'page',platform:'Android',attrs:{},filter:{}}");
        assertTrue(seen.matchesWildcard(wildcard));
        assertTrue(seen.matchesWildcard(same));
        assertFalse(seen.matchesWildcard(otherPath));
        assertFalse(seen.matchesWildcard(otherType));
        // matchesEvent treats '*' as a plain character, so the wildcard config fails the exact
        // match.
        assertFalse(seen.matchesEvent(wildcard));

        // Only '*' is a wildcard: a dot or a bracket stands for itself.
        EventConfig dotted = config("{id:'8',name:'h',eventType:'clck',platform:'Android',attrs:{},filter:{path:'/Ho.e/*'}}");
        // An unclosed '(' is not a valid regular expression, so this case also checks that
        // matchesWildcard returns false and does not throw.
        EventConfig bracket = config("{id:'9',name:'i',eventType:'clck',platform:'Android',attrs:{},filter:{path:'/Home/List(*'}}");
        assertFalse(seen.matchesWildcard(dotted));
        assertFalse(seen.matchesWildcard(bracket));
    }
}
