/*
 * Drives the dietitian certificate screen against the rule's server for a signed-in member who has
 * a dietitian code. One test shares the certificate image, one walks a member who does not follow
 * the account through saving the QR code, and one sends a senior level's daily-exam check through
 * with a changed token. Each test edits the server's member record first and only then builds the
 * activity, so the screen's first requests already see that dietitian code, level and follow flag.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.DialogHelper;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GMDieticianCertificateAitvityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Signs in member 1001 as a dietitian of the level and opens the certificate as the menus do. */
    private GMDieticianCertificateAitvity openCertificate(String level, boolean followsAccount) {
        // signIn runs before the record edits and before the activity is built, so the screen
        // starts with a session.
        shop.signIn();
        ObjectNode me = shop.server.member("13800138000");
        me.put("dietitian", "GM1001");
        me.put("diet_level_id", level);
        me.put("wx_follow", followsAccount);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMDieticianCertificateAitvity.class);
        // The intent extra names the same dietitian code as the record, and setup runs create,
        // start and resume, so loading begins here.
        return Robolectric.buildActivity(GMDieticianCertificateAitvity.class, intent.putExtra("dietitian", "GM1001"))
                .setup().get();
    }

    @Test
    public void aDietitianSeesTheCertificateAndSharesIt() throws Exception {
        GMDieticianCertificateAitvity cert = openCertificate("1", true);
        // The level-1 button text appearing shows that the member reply has been applied. The
        // share path is then the server URL plus the dietitian code and level, here GM1001 and 1.
        ShopServerRule.await(() -> cert.refreshIcon.getText().toString().equals("我要成为中级营养师"));
        assertEquals(shop.server.url() + "/images/cert/GM1001-1.png", cert.shareImagePath);

        cert.findViewById(R.id.title_bar_right_tv).performClick();
        // The test expects the share-failure toast, so it only checks that the wechat choice runs
        // the share and reports an outcome.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        ShopServerRule.await(() -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMemberWhoDoesNotFollowTheAccountIsAskedToAndSavesTheQrCode() throws Exception {
        GMDieticianCertificateAitvity cert = openCertificate("1", false);
        // With wx_follow false, the score dialog opens by itself once the member reply arrives.
        ShopServerRule.await(() -> cert.scoreDialog != null && cert.scoreDialog.isShowing());

        cert.scoreDialog.findViewById(R.id.iv_score_dialog).performClick();
        // DialogHelper.okView holds the OK button of the confirmation raised by the image tap, and
        // clicking it starts the download.
        DialogHelper.okView.performClick();
        ShopServerRule.await(() -> "下载已完成".equals(ShadowToast.getTextOfLatestToast()));
        // The saved QR file must be non-empty under external storage, and the score dialog must be
        // closed afterwards.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "lorsano/download/wx_qr.jpg").length() > 0);
        assertTrue(!cert.scoreDialog.isShowing());
    }

    @Test
    public void theDailyExamCheckRenewsAnExpiredTokenAndAsksAgain() throws Exception {
        GMDieticianCertificateAitvity cert = openCertificate("3", true);
        ShopServerRule.await(() -> cert.refreshIcon.getText().toString().equals("每日考试获取积分"));
        // The token is set only after the level-3 button text appears, so the first load used the
        // good token and only the daily-exam check sends the expired one.
        cert.accessToken = "expired";

        cert.refreshIcon.performClick();
        // The test waits for a started activity rather than a toast, which shows that the check
        // got past the expired token. The library must also carry the member's level.
        ShopServerRule.await(() -> shadowOf(cert).peekNextStartedActivity() != null);
        Intent library = shadowOf(cert).getNextStartedActivity();
        assertEquals(GMExamLibraryActivity.class.getName(), library.getComponent().getClassName());
        assertEquals("3", library.getStringExtra("diet_level_id"));
    }
}
