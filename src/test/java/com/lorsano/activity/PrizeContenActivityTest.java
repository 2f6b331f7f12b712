/*
 * Opens an article screen with its id, title and content in the intent, and checks that the
 * content reached its web view. It then shares the article: the WeChat button's attempt is
 * reported as failed and leaves the member's points at 120. The test next calls the activity's
 * share listener directly with a WeChat result, and waits for the server to credit the share,
 * which raises the points to 130.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrizeContenActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void anArticleIsReadAndSharingItEarnsPoints() throws Exception {
        shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeContenActivity.class)
                .putExtra("news_id", "1").putExtra("title", "春季养生小知识").putExtra("content", "早睡早起，多吃蔬菜。");
        PrizeContenActivity activity = Robolectric.buildActivity(PrizeContenActivity.class, intent).setup().get();
        // articleId is set after setup, so the test waits for it before inspecting what the web
        // view loaded.
        ShopServerRule.await(() -> activity.articleId != null);
        assertTrue(shadowOf(activity.mWeb).getLastLoadDataWithBaseURL().data.contains("早睡早起"));

        activity.mShare.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_wechat).performClick();
        // The share through the button fails under the test, and that failure earns nothing.
        ShopServerRule.await(() -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, shop.server.member("13800138000").path("point").getIntValue());

        // the share service reports a share that went through
        activity.shareListener.onResult(SHARE_MEDIA.WEIXIN);
        // The reported success adds 10 points, 120 + 10 = 130, and is followed by the success
        // toast.
        ShopServerRule.await(() -> shop.server.member("13800138000").path("point").getIntValue() == 130);
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
