/*
 * Registers the logged-in user with JPush. One shared instance turns a LoginBean's alias and
 * comma-separated tags into the values JPushInterface.setAliasAndTags expects, does so on a
 * background thread, and passes a single callback that only logs the result code.
 */
package com.calrenor.norsatia.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calrenor.norsatia.bean.LoginBean;

import java.util.HashSet;
import java.util.Set;

public class JpushUtils {

    static JpushUtils instance;

    /**
     * Every call shares this callback; code 0 is success and 6002 is a timeout, which is only
     * logged and not retried.
     */
    private TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            LogUtil.i(">>>>jpush code ->" + code);
            switch (code) {
                case 0:
                    LogUtil.i(">>>>Set tag and alias success");
                    break;

                case 6002:
                    LogUtil.i(">>>>Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;

                default:
                    LogUtil.i(">>>>Failed with errorCode = " + code);
            }
        }
    };

    private JpushUtils() {
    }

    public static JpushUtils getInstance() {
        if (instance == null) {
            instance = new JpushUtils();
        }
        return instance;
    }

    public void setJpushAlias(final Context context, final LoginBean data) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // A null LoginBean makes the thread exit without calling JPush.
                if (data != null) {
                    Set<String> tags = new HashSet<>();

                    // Entries equal to "0" are dropped and the HashSet removes repeats, so
                    // "a,0,b,a" becomes {a, b}.
                    if (data.getTags() != null) {
                        String[] tag = data.getTags().split(",");
                        for (int i = 0; i < tag.length; i++) {
                            if (!"0".equals(tag[i])) {
                                tags.add(tag[i]);
                            }
                        }
                    }
                    // filterValidTags removes the tags JPush would reject before they are sent.
                    Set<String> newTags = JPushInterface.filterValidTags(tags);
                    String alias = data.getAlias();
                    // Replacing null guarantees that setAliasAndTags receives a non-null alias.
                    if (alias == null) {
                        alias = "";
                    }
                    LogUtil.i(">>>>alias:" + alias);
                    LogUtil.i(">>>>newTags:" + newTags);
                    JPushInterface.setAliasAndTags(context, alias, newTags, tagAliasCallback);
                }
            }
        }).start();
    }
}
