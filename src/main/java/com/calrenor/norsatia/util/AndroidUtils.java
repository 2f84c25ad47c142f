/*
 * Converts dp to whole pixels using the screen density, adding 0.5 before truncating so 10.3 dp at
 * density 2 gives 21.
 */
package com.calrenor.norsatia.util;

import android.content.Context;

public class AndroidUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
