/*
 * Shows the splash image, then moves on to MainActivity after a storage-permission request. If the
 * stored last launch time is positive and less than five minutes ago, the permission is requested
 * at once. Otherwise a spin, zoom and fade-in animation plays, and SplashStartTask is posted to
 * run three seconds later. Either permission result opens MainActivity and finishes this activity,
 * so a denial only adds a toast. On KitKat and later the animation path also records startTime and
 * starts timeoutRunnable, which onDestroy cancels.
 */
package com.lorsano.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.application.PermissionCallback;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

public class SplashActivity extends BasicActivity implements PermissionCallback {
    /**
     * Request code passed with both storage permission requests in this class.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 0x130;
    /**
     * 300000 ms is five minutes, the same window checkPermissionAndStart computes as 5 * 60 *
     * 1000.
     */
    private final long timeout = 300000;
    long startTime;
    Handler handler;
    ProgressBar progressBar;
    /**
     * Created with the activity so it exists before playAnimation posts it; onDestroy nulls it
     * after removing it.
     */
    Runnable timeoutRunnable = new SplashCountdownTask(this);
    @Bind(R.id.splash_ll_container)
    LinearLayout mLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.splash_progress);
        checkPermissionAndStart();
    }

    private void checkPermissionAndStart() {
        mLl.setBackgroundResource(R.mipmap.splash);
        long currentTime = System.currentTimeMillis();
        long lastShowTime = PreferenceStore.getInstance(this).getLong("lastTime");
        // The lastShowTime > 0 test sends a non-positive stored time to the animation path. A
        // launch two minutes after the stored time skips the animation; one six minutes after
        // plays it.
        if (currentTime - lastShowTime < 5 * 60 * 1000 && lastShowTime > 0) {
            // 距离上次启动不足5分钟时不播放动画，直接请求权限
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SplashActivity.this, REQUEST_STORAGE_PERMISSION);
        } else {
            playAnimation();
        }
    }

    private void playAnimation() {

        // Passing false lets each child keep its own interpolator. Rotation and scale run for one
        // second about the view's centre while the fade lasts three, and fillAfter keeps each end
        // state instead of snapping back.
        AnimationSet animationSet = new AnimationSet(false);
        RotateAnimation r = new RotateAnimation(0, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        r.setDuration(1000);
        r.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(r);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // startTime and timeoutRunnable are set up only from KitKat on; postAtTime with uptime 0
        // queues the runnable to run immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startTime = System.currentTimeMillis();
            handler = new Handler();
            handler.postAtTime(timeoutRunnable, 0);
        }
        // 开始动画
        mLl.startAnimation(animationSet);
        // The three-second delay equals the fade-in length. This is a separate local Handler, not
        // the field that onDestroy clears.
        new Handler().postDelayed(new SplashStartTask(this), 3000);
    }


    @Override
    protected void onDestroy() {
        // The null check covers launches where handler was never created: before KitKat, or on the
        // quick-relaunch path.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
            timeoutRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Denial still opens MainActivity; only the toast is added.
     */
    @Override
    public void onPermissionDenied() {
        ToastUtil.showToast(appContext, "权限被拒绝,图片不能正常显示", Toast.LENGTH_SHORT);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Same request as the quick-relaunch branch in checkPermissionAndStart; its outcome arrives
     * through onPermissionGranted or onPermissionDenied.
     */
    final void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SplashActivity.this, REQUEST_STORAGE_PERMISSION);
    }
}
