// Stand-in for the JPush SDK (not served by any registry): no push service, it only checks and
// remembers the alias and tags the app registers.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    public static final int MAX_TAG_LENGTH = 40;
    public static final int MAX_TAG_COUNT = 1000;
    public static final int MAX_ALIAS_LENGTH = 40;
    /** Result codes passed to TagAliasCallback. */
    public static final int CODE_OK = 0;
    public static final int CODE_INVALID_ALIAS = 6003;
    public static final int CODE_INVALID_TAGS = 6004;

    // Letters, digits, '_' and Chinese characters.
    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9_\\u4e00-\\u9fa5]+");

    private static boolean debugMode;
    private static Context context;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Returns a new set holding the valid tags of the argument, in order, at most MAX_TAG_COUNT. */
    public static Set<String> filterValidTags(Set<String> input) {
        Set<String> result = new LinkedHashSet<>();
        if (input != null) {
            for (String tag : input) {
                if (result.size() >= MAX_TAG_COUNT) {
                    break;
                }
                if (isValid(tag, MAX_TAG_LENGTH)) {
                    result.add(tag);
                }
            }
        }
        return result;
    }

    /**
     * Remembers alias and tags and reports the result to the callback on the calling thread. A null
     * alias or null tags leave the stored value unchanged; an empty alias clears it.
     */
    public static void setAliasAndTags(Context ctx, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        int code = CODE_OK;
        if (newAlias != null && !newAlias.isEmpty() && !isValid(newAlias, MAX_ALIAS_LENGTH)) {
            code = CODE_INVALID_ALIAS;
        } else if (newTags != null && !filterValidTags(newTags).equals(newTags)) {
            code = CODE_INVALID_TAGS;
        }
        if (code == CODE_OK) {
            synchronized (JPushInterface.class) {
                if (newAlias != null) {
                    alias = newAlias;
                }
                if (newTags != null) {
                    tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
                }
            }
        }
        if (callback != null) {
            callback.gotResult(code, newAlias, newTags);
        }
    }

    private static boolean isValid(String s, int maxLength) {
        return s != null && !s.isEmpty() && s.length() <= maxLength && VALID.matcher(s).matches();
    }

    // For tests.

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return tags;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
