// Stand-in for the JPush SDK (not served by any registry): result callback of setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 means OK; any other value is an error code. */
    void gotResult(int code, String alias, Set<String> tags);
}
