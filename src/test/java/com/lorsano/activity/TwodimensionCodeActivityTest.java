/*
 * Drives the QR-code scan screen through its album path, with real PNG files that the activity has
 * to decode. picture() draws zxing output into a PNG in the app cache, and pickFromAlbum() taps
 * the album button and hands the file's URI back as the picker result. Each test then waits for
 * the asynchronous outcome. A readable code must start a VIEW intent for its text and become the
 * only row of the scan history list. A blank picture or a file that is not an image must show the
 * same toast and record nothing.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.cart.ScanHistoryDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics mode makes Bitmap pixels and PNG compression real, and the album decode in these
 * tests depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwodimensionCodeActivityTest {
    /**
     * The text encoded into the picture; the same string is expected back as the VIEW intent's
     * data and as the history row's text.
     */
    private static final String CODE = "http://www.shop.example/wap/product-3.html";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** A PNG in the app's cache: the QR code of text made by zxing, or a blank picture when text is null. */
    private static File picture(String text) throws Exception {
        // A square side of 240 pixels. With null text, new BitMatrix(240) has every bit clear, so
        // the picture comes out all white with no code to find.
        int size = 240;
        BitMatrix matrix = text == null ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major layout: pixel (x = 3, y = 2) lands at 2 * 240 + 3 = 483. Set bits are
                // painted black and clear bits white.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Every call writes to the same file name, so a second call in one test overwrites the
        // first picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so module edges reach the decoder
        // exactly as drawn.
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Taps the album button and answers the picker with the picture, as the gallery would. */
    private static void pickFromAlbum(TwodimensionCodeActivity scan, File picture) {
        scan.findViewById(R.id.tiqu_fromPic).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks only see what
        // the activity starts after the pick.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the file URI to the activity's result handler, as a gallery returning RESULT_OK
        // would.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aCodeFromTheAlbumOpensItsAddressAndStaysInTheScanHistory() throws Exception {
        TwodimensionCodeActivity scan = Robolectric.buildActivity(TwodimensionCodeActivity.class).setup().get();
        pickFromAlbum(scan, picture(CODE));
        // The decode result arrives asynchronously. peek waits without consuming, which leaves the
        // intent for the next line to take.
        ShopServerRule.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent view = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(CODE, view.getDataString());

        // The history list opens from the same scan screen. The code just decoded must be its only
        // entry.
        scan.findViewById(R.id.list_container).performClick();
        Intent list = shadowOf(scan).getNextStartedActivity();
        assertEquals(TwoCodeListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is built from the captured intent, so it reads the same history store
        // the scan wrote to.
        TwoCodeListActivity history = Robolectric.buildActivity(TwoCodeListActivity.class, list).setup().get();
        ListView rows = history.mListView;
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(CODE, ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.twocodelist_tv)).getText().toString());
        // Tapping the stored row must start a view of the same address again.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(CODE, shadowOf(history).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPictureWithoutACodeToastsAndKeepsNothing() throws Exception {
        TwodimensionCodeActivity scan = Robolectric.buildActivity(TwodimensionCodeActivity.class).setup().get();
        pickFromAlbum(scan, picture(null));
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(scan.getString(R.string.two_dimension_tishi), ShadowToast.getTextOfLatestToast());
        // A failed decode must neither open anything nor add a history entry.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(ScanHistoryDao.getInstance(scan).getAllUris().isEmpty());
    }

    @Test
    public void aFileThatIsNoPictureToastsAsWell() throws Exception {
        TwodimensionCodeActivity scan = Robolectric.buildActivity(TwodimensionCodeActivity.class).setup().get();
        // A text file given as the picked picture cannot be decoded as an image, and it must end
        // in the same toast as a picture without a code.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("no picture".getBytes());
        out.close();
        pickFromAlbum(scan, file);
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(scan.getString(R.string.two_dimension_tishi), ShadowToast.getTextOfLatestToast());
    }
}
