// Stand-in for the Facebook SDK (social share service, not served by any registry): hands a link to
// the Facebook app when installed, else opens the web sharer in a browser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareDialog {

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String SHARER_URL = "https://www.facebook.com/sharer/sharer.php?u=";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    /**
     * The Facebook SDK shows its own share dialog and reports the result to a registered callback;
     * this stub only starts an intent, drops the description and image, and gives no sign when
     * nothing can take the share.
     */
    public void show(ShareLinkContent content) {
        String url = content.getContentUrl() == null ? "" : content.getContentUrl().toString();
        Intent intent;
        if (isFacebookInstalled()) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setPackage(FACEBOOK_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SHARER_URL + encode(url)));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device can take the share.
        }
    }

    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
