// Stand-in for ShareSDK (social share service, not served by any registry): hands shares to the
// platform apps installed on the device.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

public class ShareSDK {

    private static Context context;

    private ShareSDK() {
    }

    public static void initSDK(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Returns a new platform for the name, or null when the name is unknown. */
    public static Platform getPlatform(Context ctx, String name) {
        Context c = ctx != null ? ctx : context;
        if (Wechat.NAME.equals(name)) {
            return new Wechat(c);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(c);
        } else if (Twitter.NAME.equals(name)) {
            return new Twitter(c);
        } else if (WhatsApp.NAME.equals(name)) {
            return new WhatsApp(c);
        }
        return null;
    }

    /** For tests. */
    public static boolean isInitialized() {
        return context != null;
    }
}
