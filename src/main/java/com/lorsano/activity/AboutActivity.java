/*
 * Builds the about screen. initData sets the layout and title, and initView looks up the version
 * text, the two clickable rows and the QR image. bindListeners fills in the app version and draws
 * a download QR code, and loadData attaches click listeners to the two rows. The QR bitmap is kept
 * in a field so onDestroy can release it.
 */
package com.lorsano.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.QrCodeUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    private TextView versionText; // 版本号
    private LinearLayout gradeLayout; // 评分
    private LinearLayout agreementLayout; // 用户协议
    private ImageView qrCodeView; // 下载链接二维码
    /**
     * Held from showQrCode until onDestroy recycles it.
     */
    private Bitmap qrBitmap; // 二维码图片

    @Override
    protected void initView() {
        // findViewById only finds these views once initData's setContentView has run.
        qrCodeView = (ImageView) findViewById(R.id.iv_down_url_qr);
        versionText = (TextView) findViewById(R.id.tv_Versions);
        gradeLayout = (LinearLayout) findViewById(R.id.layout_grade);
        agreementLayout = (LinearLayout) findViewById(R.id.layout_agreement);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_about);
        setupTitleBar(true, "关于我们", null);
    }

    @Override
    protected void bindListeners() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 requests only basic package info, and versionName fills the placeholder in
            // the format string. If the lookup throws, the stack trace is printed and the version
            // text keeps whatever the layout gave it.
            info = manager.getPackageInfo(getPackageName(), 0);
            versionText.setText(String.format(getResources().
                    getString(R.string.for_andorid_versions), info.versionName));
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showQrCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorsano");
    }

    /**
     * 显示下载二维码
     */
    private void showQrCode(String downUrl) {
        // The logo is decoded at about 50dp square, a quarter of the 200dp QR width. It is
        // recycled right after createQrCode, and only qrBitmap is shown.
        Bitmap logoBmp = BitmapUtils.decodeSampledResource(getResources(),
                R.mipmap.app100, DensityUtils.dpToPx(appContext, 50.0F), DensityUtils.dpToPx(appContext, 50.0F));
        qrBitmap = QrCodeUtil.createQrCode(downUrl, DensityUtils.dpToPx(appContext, 200.0F),
                DensityUtils.dpToPx(appContext, 200.0F), logoBmp);
        logoBmp.recycle();
        qrCodeView.setImageBitmap(qrBitmap);
    }

    @Override
    protected void loadData() {
        gradeLayout.setOnClickListener(new AboutMarketClickListener(this));
        agreementLayout.setOnClickListener(new CouponRuleClickListener(this));
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onDestroy() {
        // Recycles the QR bitmap before the activity goes away. Setting the field to null keeps
        // later code from touching a recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }
}
