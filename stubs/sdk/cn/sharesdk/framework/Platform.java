// Stand-in for ShareSDK (social share service, not served by any registry): a share target that
// hands the share to its app through an ACTION_SEND intent.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package name of the platform's app. */
    protected abstract String getClientPackage();

    /** The error reported when the platform's app is not installed. */
    protected abstract Throwable newClientNotExistException();

    public Context getContext() {
        return context;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, which shares through each platform's own API and can send images, this stub
     * sends every share as plain text in an ACTION_SEND intent; imageUrl and shareType are never
     * read.
     */
    public void share(ShareParams params) {
        if (!isClientValid()) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, newClientNotExistException());
            }
            return;
        }
        String text = params.getText() == null ? "" : params.getText();
        if (params.getUrl() != null) {
            text = text.isEmpty() ? params.getUrl() : text + "\n" + params.getUrl();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(getClientPackage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        // onComplete fires as soon as the app is launched, not when the user finishes sharing, and
        // this stub never calls onCancel.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** True when the platform's app is installed. */
    public boolean isClientValid() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
