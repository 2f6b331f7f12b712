/*
 * Signs in, starts the main screen, taps the lottery entry and waits for the started
 * LuckAwardActivity intent, whose uri extra must carry a token query. It then builds that activity
 * and checks that its web view loaded the same URL. Finally it fetches the lottery path with its
 * token from the rule's server over HTTP and checks that the page names the signed-in member.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.LuckAwardActivity;
import com.lorsano.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LotteryCallbackTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theLotteryEntryOpensTheLotteryPageWithMyToken() throws Exception {
        shop.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains any screen started during setup, so the wait below only sees the lottery's.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.home_choujiang).performClick();
        // A one-element array lets the lambda keep the intent it took.
        Intent[] next = new Intent[1];
        // The condition consumes the queued intent; once it is non-null it stays in next[0].
        ShopServerRule.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LuckAwardActivity.class.getName(), next[0].getComponent().getClassName());
        String uri = next[0].getStringExtra("uri");
        assertTrue(uri, uri.startsWith("https://www.shop.example/lottery.html?token="));

        LuckAwardActivity luck = Robolectric.buildActivity(LuckAwardActivity.class, next[0]).setup().get();
        assertEquals(uri, shadowOf((WebView) luck.findViewById(R.id.banner_webview)).getLastLoadedUrl());
        // the stand-in serves that page for the token it issued
        HttpURLConnection page = (HttpURLConnection) new URL(shop.server.url() + uri.substring(uri.indexOf("/lottery"))).openConnection();
        assertEquals(200, page.getResponseCode());
        InputStream in = page.getInputStream();
        // The \A delimiter makes the scanner return the whole body as one token.
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("测试会员"));
        in.close();
    }
}
