/*
 * Hides the soft keyboard when the context is an Activity with a focused view, using that view's
 * window token.
 */
package com.calrenor.norsatia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /**
     * Hides the soft keyboard of the screen's focused view.
     */
    public static void closeInputMethod(Context context) {
        // A plain Context has no focused view to look up, so nothing happens for it.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            // With no view in focus the call is skipped.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
