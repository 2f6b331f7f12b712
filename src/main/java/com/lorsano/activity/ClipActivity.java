/*
 * Shows an image, loaded from a file path passed in the intent, inside a crop layout, with
 * decoding bounded by the screen size held in GlobalApplication. Saving is left to the listener on
 * the title bar's right button, which receives this activity and can reach the package-private
 * layout field.
 */
package com.lorsano.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.ImageFileUtils;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.clipHeadPhoto.ClipImageLayout;

import java.io.File;

public class ClipActivity extends BaseActivity {

    private String imagePath;
    ClipImageLayout clipLayout;

    @Override
    protected void initView() {
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_clipimage);
        setupTitleBar(true, "移动裁剪", "完成");
    }

    @Override
    protected void bindListeners() {
        imagePath = getIntent().getStringExtra("path");
        // Width and height bounds come from the stored screen dimensions rather than the image's
        // own size.
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(imagePath, GlobalApplication.screenWidth, GlobalApplication.screenHeight);

        clipLayout.setBitmap(bitmap);
        // This check runs after the bitmap has been handed to the layout, so it only adds a toast
        // and does not close the screen.
        if (TextUtils.isEmpty(imagePath) || !(new File(imagePath)).exists()) {
            ToastUtil.showToast(this, "图片加载失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void loadData() {
        rightButton.setOnClickListener(new ClipSaveClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

}
