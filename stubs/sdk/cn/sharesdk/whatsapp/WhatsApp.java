// Stand-in for ShareSDK (social share service, not served by any registry): the WhatsApp platform,
// shared to through the app com.whatsapp.
package cn.sharesdk.whatsapp;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WhatsApp extends Platform {

    public static final String NAME = "WhatsApp";

    public WhatsApp(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.whatsapp";
    }

    @Override
    protected Throwable newClientNotExistException() {
        return new WhatsAppClientNotExistException();
    }
}
