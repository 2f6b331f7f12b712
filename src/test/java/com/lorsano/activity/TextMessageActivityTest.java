/*
 * Robolectric tests of where back leads from the two message screens. ActivityStack.activities is
 * static, so each test clears it first to drop entries left by other tests. A text message started
 * as a new task with the stack empty starts MainActivity when it finishes. A web message opened
 * while MainActivity exists finishes without starting anything.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens a pushed message opens: a text, a web page. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageActivityTest {

    @Test
    public void aPushedTextIsShownAndBackLeadsToTheMainScreen() {
        ActivityStack.activities.clear();
        Intent intent = new Intent().putExtra("title", "新品上架").putExtra("text", "深海鱼油到货了")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TextMessageActivity text = Robolectric.buildActivity(TextMessageActivity.class, intent).setup().get();
        assertEquals("新品上架", text.titleView.getText().toString());
        // The body text is shown in tv_coupon_use_rule.
        assertEquals("深海鱼油到货了", ((TextView) text.findViewById(R.id.tv_coupon_use_rule)).getText().toString());
        // Finishing with the stack empty starts MainActivity.
        text.finish();
        assertEquals(MainActivity.class.getName(), shadowOf(text).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedWebPageIsLoadedAndBackStaysInTheOpenApp() {
        ActivityStack.activities.clear();
        // Building MainActivity first puts it on the stack, so the web screen finishes back into
        // it.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("title", "限时特惠").putExtra("website", "http://www.shop.example/sale.html");
        WebsiteMessageActivity web = Robolectric.buildActivity(WebsiteMessageActivity.class, intent).setup().get();
        assertEquals("限时特惠", web.titleView.getText().toString());
        // The WebView's shadow records the URL that came in as the website extra.
        assertEquals("http://www.shop.example/sale.html",
                shadowOf((WebView) web.findViewById(R.id.banner_webview)).getLastLoadedUrl());
        web.finish();
        // Nothing is started on finish while another activity is open.
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
