/*
 * Checks that the invite screen shows the member's name and a QR code that encodes the member's
 * sign-up link, and that the title-bar action opens a share dialog. The QR image is decoded with
 * ZXing, so the test needs real pixel data.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode gives the bitmap real pixels; without them the QR reader has nothing to
 * decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theInviteQrCodeCarriesMyLinkAndIsShared() throws Exception {
        shop.signIn();
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        ImageView qr = (ImageView) activity.findViewById(R.id.iv_QR_Code);
        // The code image is set after setup, so the test waits until the view holds a
        // BitmapDrawable.
        ShopServerRule.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("测试会员", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The ARGB pixels are copied into one array, row by row, and passed to ZXing as a
        // luminance source; the hybrid binarizer converts it for the QR reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://www.shop.example/wap/passport-signup.html?referrals_code=R1001", link);
        // The screen's shareUrl must be the same link that the code encodes.
        assertEquals(activity.shareUrl, link);

        activity.findViewById(R.id.title_bar_right_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
