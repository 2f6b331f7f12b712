/*
 * Base activity that registers each page with ActivityStack for its lifetime, tints the status
 * bar, fills the shared title bar and wraps runtime permission requests. onCreate pushes the page
 * and then calls the overridable initStatusBar; onDestroy removes the page again.
 * requestPermissions stores one callback. The static helpers allGranted and
 * dispatchPermissionResult are shared with BaseFragment, so both report results the same way.
 */
package com.lorsano.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.util.DialogHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 自己 setContentView 的页面基类（带状态栏着色）
 */
public class BasicActivity extends AppCompatActivity {
    /**
     * onCreate sets all three of these context fields to the application context, not to the
     * activity.
     */
    public Context appContext;
    public Context context;
    public Context mContext;
    public Thread workerThread;
    public Thread tokenThread;
    public Thread retryThread;
    public SystemBarTintManager statusBarTint;
    public TextView titleView;
    protected View rightButton;
    /**
     * Holds one pending callback per activity; each requestPermissions call replaces it.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        context = appContext;
        mContext = appContext;
        ActivityStack.getInstance().pushActivity(this);
        initStatusBar();
    }

    /**
     * 沉浸式状态栏
     */
    protected void initStatusBar() {
        // Translucent status bars need API 19; below that, statusBarTint stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new SystemBarTintManager(this);
            statusBarTint.setStatusBarTintEnabled(true);
        }
    }

    /**
     * 标题栏
     */
    protected void setupTitleBar(boolean showBack, String title, String rightText) {
        // The layout must contain the title bar views with these ids, or a lookup returns null and
        // the next call on it throws.
        View back = findViewById(R.id.title_bar_back);
        // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
        back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.title_bar_middle_tv);
        titleView.setText(title);
        TextView right = (TextView) findViewById(R.id.title_bar_right_tv);
        // A null rightText hides the right button. rightButton is set either way, so a subclass
        // can still attach a listener to it.
        right.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        right.setText(rightText);
        rightButton = right;
    }

    public void showLoadingDialog(String msg) {
        DialogHelper.showLoadingDialog(this, msg);
    }

    public void dismissLoadingDialog() {
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * 申请权限，已有权限时直接回调
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback, int requestCode) {
        permissionCallback = callback;
        // When every permission is already held, the callback runs at once and no system dialog
        // appears.
        if (allGranted(this, permissions)) {
            callback.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dispatchPermissionResult(permissionCallback, requestCode, grantResults);
    }

    /**
     * Returns true for an empty array, since the loop never finds a missing permission.
     */
    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部授权回调 onPermissionGranted，否则 onPermissionDenied
     */
    static void dispatchPermissionResult(PermissionCallback callback, int requestCode, int[] grantResults) {
        if (callback == null) {
            return;
        }
        // A single denial reports onPermissionDenied, which receives no request code. An empty
        // grantResults array falls through to onPermissionGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
                return;
            }
        }
        callback.onPermissionGranted(requestCode);
    }

    @Override
    protected void onDestroy() {
        // Takes this page off ActivityStack so the stack does not keep a destroyed activity.
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
