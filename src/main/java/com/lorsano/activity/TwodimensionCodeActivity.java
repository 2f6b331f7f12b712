/*
 * Scans QR codes from the camera or from a picked album image and opens the decoded text. A camera
 * decode beeps, saves the text to scan history, tries a browsable view intent with a long-toast
 * fallback, and then restarts the preview. For an album pick, the result is turned into a file
 * path and decoded on a worker thread by a task given this activity, which calls decodeQrFromPath.
 * The screen joins the activity stack on creation, and on destruction it leaves the stack and
 * recycles the last decoded bitmap.
 */
package com.lorsano.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.itguy.zxingportrait.CaptureActivity;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.cart.ScanHistoryDao;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Hashtable;
import java.util.Map;

public class TwodimensionCodeActivity extends CaptureActivity {

    protected boolean decoding = false;
    final static int MSG_DECODED = 300;
    final static int MSG_DECODE_FAILED = 303;

    private View backButton;
    private View torchContainer;
    private View listContainer;
    private TextView fromPicButton;
    private Bitmap qrBitmap;
    String picturePath;
    private SystemBarTintManager statusBarTint;

    Handler handler = new TwodimensionCodeHandler(this);

    static int pickRequestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        setContentView(R.layout.two_dimension_code_activity);

        // On KitKat and later, the status bar is made translucent and given a fully transparent
        // tint, so the layout draws behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new SystemBarTintManager(this);
            statusBarTint.setTintAlpha(0.0F);
            statusBarTint.setStatusBarTintEnabled(true);
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Leaves the activity stack joined in onCreate and frees the bitmap from the last album
        // decode before the superclass teardown.
        ActivityStack.getInstance().finishActivity(this);
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        super.onDestroy();
    }

    protected void initViews() {
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new TwodimensionCodeCloseListener(this));

        torchContainer = findViewById(R.id.torch_container);
        torchContainer.setOnClickListener(new TwodimensionFlashToggleListener(this));

        listContainer = findViewById(R.id.list_container);
        listContainer.setOnClickListener(new TwodimensionHistoryClickListener(this));

        fromPicButton = (TextView) findViewById(R.id.tiqu_fromPic);
        fromPicButton.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void handleDecode(Result result, Bitmap bitmap, float scaleFactor) {
        // The text is saved to history before any navigation, so it is kept even when no app can
        // open it.
        beepManager.playBeepSoundAndVibrate();
        saveResult(result);

        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.addCategory(Intent.CATEGORY_BROWSABLE);
        it.setData(Uri.parse(result.getText()));
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, result.getText(), Toast.LENGTH_LONG);
        }
        restartPreviewAfterDelay(2L);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && requestCode == pickRequestCode && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri.toString().substring(0, 7).equals("content")) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    picturePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    cursor.close();
                }
            } else {
                picturePath = uri.toString().substring(7);
            }

            new Thread(new TwodimensionDecodeTask(this)).start();
        }
    }

    /**
     * @param picAbsolutePath 图片路径
     */
    public Result decodeQrFromPath(String picAbsolutePath) {
        // Returns null for an empty path, an image that cannot be loaded, or a failed decode,
        // including an image with no QR code, because the reader's exception is caught. Otherwise
        // it returns the decoded result.
        if (TextUtils.isEmpty(picAbsolutePath)) {
            return null;
        }
        Result result = null;

        Map<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        qrBitmap = BitmapUtils.decodeSampledFile(picAbsolutePath, 200, 200);
        if (qrBitmap == null) {
            return null;
        }
        // The pixels are copied row by row with a stride equal to the width, so a 200 by 150
        // bitmap fills a 30000-entry array. RGBLuminanceSource then reduces these to luminance,
        // and HybridBinarizer reduces them to black and white for the QR reader.
        int[] pixels = new int[qrBitmap.getWidth() * qrBitmap.getHeight()];
        qrBitmap.getPixels(pixels, 0, qrBitmap.getWidth(), 0, 0, qrBitmap.getWidth(), qrBitmap.getHeight());
        com.google.zxing.RGBLuminanceSource lsource = new com.google.zxing.RGBLuminanceSource(qrBitmap.getWidth(), qrBitmap.getHeight(), pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(lsource));
        QRCodeReader reader = new QRCodeReader();
        try {
            result = reader.decode(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void saveResult(Result result) {
        ScanHistoryDao.getInstance(this).insertUri(result.getText());
    }
}
