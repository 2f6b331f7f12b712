/*
 * Converts dp to pixels using the display density; the three other conversion names all delegate
 * to dp2px.
 */
package com.lorsano.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp 与 px 换算、屏幕宽度
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Reads the full pixel width of the default display.
     */
    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
