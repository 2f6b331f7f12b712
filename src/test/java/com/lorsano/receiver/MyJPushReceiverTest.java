/*
 * Sends JPush broadcasts to the app, each with the package name as its category, and checks what
 * the receiver does with them. A registration id should reach the rule's server. Received
 * notifications are stored through MessageDao only for some push codes. Opened notifications start
 * a screen chosen by the pushCode in the extras JSON. push() advances the main looper a second
 * after each broadcast, so one broadcast's handling is done before the next is sent.
 */
package com.lorsano.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsano.ShopServerRule;
import com.lorsano.activity.TextMessageActivity;
import com.lorsano.activity.WebsiteMessageActivity;
import com.lorsano.bean.MessageBean;
import com.lorsano.cart.MessageDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Sends a notification broadcast as the push service does, a second after the previous one. */
    public static void push(String action, String title, String alert, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // idleFor moves the looper clock one second ahead and runs everything posted up to that
        // time, delayed work included.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void theRegistrationIdIsSentToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8b3c"));
        // The id is passed on over the network, so the test polls the server's device ids rather
        // than checking at once.
        ShopServerRule.await(() -> shop.server.deviceIds().contains("1a0018970a8b3c"));
    }

    @Test
    public void aReceivedNotificationIsStoredAndAnOpenedOneOpensItsScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新品上架", "鱼油到货", "{\"pushCode\":100002,\"text\":\"深海鱼油到货了\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "打开应用", "欢迎回来", "{\"pushCode\":100001}");
        List<MessageBean> stored = MessageDao.getInstance(RuntimeEnvironment.getApplication()).getAllMessages();
        // Two notifications were received but one row is stored: the pushCode 100002 one is kept,
        // unread (is_read 0), and the 100001 one is not.
        assertEquals(1, stored.size());
        assertEquals("新品上架", stored.get(0).getTitle());
        assertEquals("鱼油到货", stored.get(0).getMessage());
        assertEquals(0, stored.get(0).getIs_read());

        Application app = RuntimeEnvironment.getApplication();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "新品上架", "鱼油到货", "{\"pushCode\":100002,\"text\":\"深海鱼油到货了\"}");
        // Activities started by the receiver are recorded on the application, hence shadowOf(app).
        // Code 100002 is expected to open TextMessageActivity with the extras' text.
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("深海鱼油到货了", text.getStringExtra("text"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "活动", "限时特惠", "{\"pushCode\":100003,\"website\":\"http://www.shop.example/sale.html\"}");
        Intent web = shadowOf(app).getNextStartedActivity();
        // Code 100003 is expected to open WebsiteMessageActivity with the extras' website and the
        // notification title.
        assertEquals(WebsiteMessageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/sale.html", web.getStringExtra("website"));
        assertEquals("活动", web.getStringExtra("title"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "未知", "", "{\"pushCode\":1}");
        // An unknown pushCode starts nothing. The earlier intents were each taken off by
        // getNextStartedActivity, so null here means no new start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
