/*
 * Opens BannerUriActivity with the type and value extras a home banner sets, and checks its
 * WebView. Type 1 with value 2 loads that article's HTML as data once the server answers; type 4
 * loads the value itself as the URL.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BannerUriActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The screen as a home banner opens it: extras value and type. */
    private static BannerUriActivity open(String type, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerUriActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(BannerUriActivity.class, intent).setup().get();
    }

    @Test
    public void aNewsBannerShowsTheArticleAndALinkBannerItsPage() throws Exception {
        ShadowWebView news = shadowOf(open("1", "2").mWebView);
        // The article is fetched asynchronously, so the test waits until the WebView has received
        // data before comparing it.
        ShopServerRule.await(() -> news.getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3>如何选择鱼油</h3><p>看EPA和DHA的含量。</p>", news.getLastLoadDataWithBaseURL().data);

        String url = shop.server.url() + "/wap/activity.html";
        assertEquals(url, shadowOf(open("4", url).mWebView).getLastLoadedUrl());
    }
}
