/*
 * Small view helpers: a short toast that ignores a missing context or empty text, and trimmed text
 * reading of TextViews.
 */
package com.calrenor.norsatia.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

public class UIUtils {

    public static void showToast(Context context, String msg) {
        // A null context or a null or empty message shows nothing, instead of failing or showing
        // an empty toast.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The trimmed text of the view, "" for a null view.
     */
    public static String getViewText(TextView view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    public static boolean isViewTextEmpty(TextView view) {
        // Because getViewText trims, text of only spaces counts as empty here, and so does a null
        // view.
        return TextUtils.isEmpty(getViewText(view));
    }
}
