// Stand-in for ShareSDK (social share service, not served by any registry): the Twitter platform,
// shared to through the app com.twitter.android.
package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.twitter.android";
    }

    @Override
    protected Throwable newClientNotExistException() {
        return new TwitterClientNotExistException();
    }
}
