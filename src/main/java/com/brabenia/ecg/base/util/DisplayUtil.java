/*
 * Converts dp to px, adding 0.5 before the int cast so the result rounds: 10 dp at density 2.75
 * gives 27.5 + 0.5, which is 28.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;

public class DisplayUtil {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
