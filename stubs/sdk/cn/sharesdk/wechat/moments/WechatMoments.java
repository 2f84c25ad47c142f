// Stand-in for ShareSDK (social share service, not served by any registry): the WechatMoments platform,
// shared to through the app com.tencent.mm.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected Throwable newClientNotExistException() {
        return new WechatClientNotExistException();
    }
}
