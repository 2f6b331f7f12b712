/* Stand-in for the status bar tint helper (com.tint.statusbar): a small working replacement, not the real library.
 * It keeps the one-letter names its callers use: c = tint colour, d = tint drawable, b = alpha. */
package com.tint.statusbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/** Colours a View laid over the top of the window's decor view, as high as the top inset the window reports
 *  (the status bar's height where the window has one). */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        tintView = new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                WindowInsets insets = getRootWindowInsets();
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                        insets == null ? 0 : insets.getSystemWindowInsetTop());
            }
        };
        tintView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void c(int color) {
        tintView.setBackgroundColor(color);
    }

    public void d(int resId) {
        tintView.setBackgroundResource(resId);
    }

    public void setStatusBarAlpha(float alpha) {
        tintView.setAlpha(alpha);
    }

    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
    }

    public void b(float alpha) {
        setStatusBarAlpha(alpha);
    }
}
