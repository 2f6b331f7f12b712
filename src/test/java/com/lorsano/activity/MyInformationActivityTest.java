/*
 * Exercises the profile screen against the test server: a new avatar from the album via the clip
 * screen, gender and birthday changes, and a refused future birthday. open signs in and starts the
 * screen with the profile extras it shows. stored reads a field of the signed-in member as the
 * server holds it. Screens started for a result are driven by hand. The test takes each request
 * intent, builds or answers the screen it starts, and hands the result back with receiveResult.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MyInformationActivity open() {
        shop.signIn();
        Intent intent = new Intent().putExtra("uname", "测试会员").putExtra("sex", "男")
                .putExtra("birthday", "1990-1-1").putExtra("pic", "");
        return Robolectric.buildActivity(MyInformationActivity.class, intent).setup().get();
    }

    private String stored(String field) {
        return shop.server.member("13800138000").get(field).getTextValue();
    }

    @Test
    public void anAlbumPictureIsCutUploadedAndShown() throws Exception {
        MyInformationActivity info = open();
        info.findViewById(R.id.iv_Head_Portraits).performClick();
        // Choosing the album entry in the photo popup starts a pick request for a result.
        info.photoPopup.getContentView().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A small file is written in the app cache so that the picked URI points at a file that
        // exists.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // Returning that file as the pick result makes the screen start the cut screen, with the
        // file's path as the "path" extra.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult cut = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(picture.getPath(), cut.intent.getStringExtra("path"));

        // External storage is reported mounted before the clip screen is built, so it runs with
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, cut.intent).setup().get();
        // The right title-bar button confirms the cut; the clip screen finishes when done.
        clip.findViewById(R.id.title_bar_right_tv).performClick();
        ShopServerRule.await(clip::isFinishing);
        // The clip screen's result code and intent are handed back as the reply to the cut
        // request.
        shadowOf(info).receiveResult(cut.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The wait ends when the server holds a new picture path and the saved preference ends
        // with that path, so both the upload and the local save are done.
        ShopServerRule.await(() -> !"/images/avatar.png".equals(stored("pic"))
                && PreferenceStore.getInstance(info).getString("pic").endsWith(stored("pic")));
        // picUrl is the server's base URL followed by the stored path.
        assertEquals(shop.server.url() + stored("pic"), info.picUrl);
        // Changing the picture leaves the gender shown as it was.
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void genderAndBirthdayAreSaved() throws Exception {
        MyInformationActivity info = open();
        info.findViewById(R.id.layout_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        // Picking the woman option is sent to the server, whose stored sex becomes the matching
        // value.
        ShopServerRule.await(() -> "女".equals(stored("sex")));

        info.findViewById(R.id.layout_brithday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: (1985, 4, 6) is 6 May, shown and stored as "1985-5-6"
        // without zero padding.
        picker.updateDate(1985, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopServerRule.await(() -> "1985-5-6".equals(((TextView) info.findViewById(R.id.tv_brithday)).getText().toString()));
        assertEquals("1985-5-6", stored("birthday"));
    }

    @Test
    public void aBirthdayAfterTodayIsNotSent() {
        MyInformationActivity info = open();
        info.findViewById(R.id.layout_brithday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Calendar.MONTH is zero-based like updateDate, so tomorrow's fields pass straight
        // through.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the toast be posted before it is read.
        shadowOf(info.getMainLooper()).idle();
        assertEquals("日期不能超过今天", ShadowToast.getTextOfLatestToast());
        // The server keeps the birthday the member started with.
        assertEquals("1990-1-1", stored("birthday"));
    }
}
