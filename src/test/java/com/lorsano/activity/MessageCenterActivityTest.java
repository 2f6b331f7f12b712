/*
 * Checks that messages arriving as push broadcasts are listed, read and deleted in the message
 * center, and that the main screen's unread count follows them. Before each test two notifications
 * are pushed through MyJPushReceiverTest.push, which stores them as unread. The list shows the
 * newest first, so row 0 is the second push and row 1 the first. The MessageDao store is shared:
 * MainActivity reads its unread count from it when set up, which is why the second test builds a
 * fresh MainActivity after each read.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.cart.MessageDao;
import com.lorsano.receiver.MyJPushReceiverTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Two unread messages, stored as the push service's broadcasts are received: a text, then a web page. */
    @Before
    public void twoMessagesArrive() {
        // The JSON extra is what the center later opens. This first message carries a text field,
        // and the second carries a website field.
        MyJPushReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新品上架", "鱼油到货",
                "{\"pushCode\":100002,\"text\":\"深海鱼油到货了\"}");
        MyJPushReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "限时特惠", "全场九折",
                "{\"pushCode\":100003,\"website\":\"http://www.shop.example/sale.html\"}");
    }

    /**
     * getChildAt counts visible child views, which match list positions here because the list is
     * short and never scrolled.
     */
    private static View row(MessageCenterActivity center, int position) {
        return ((ListView) center.findViewById(R.id.lv_message_center)).getChildAt(position);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void messagesAreReadAndDeleted() {
        ActivityController<MessageCenterActivity> screen = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = screen.get();
        ListView list = (ListView) center.findViewById(R.id.lv_message_center);
        assertEquals(2, list.getChildCount());
        assertEquals("限时特惠", ((TextView) row(center, 0).findViewById(R.id.tv_message_name)).getText().toString());
        // Row 1, the older message, still shows its unread mark.
        assertEquals(View.VISIBLE, row(center, 1).findViewById(R.id.tv_is_read).getVisibility());

        // Tapping a text message opens TextMessageActivity with the title and the text from the
        // stored JSON as extras.
        list.performItemClick(row(center, 1), 1, 1);
        Intent text = shadowOf(center).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("新品上架", text.getStringExtra("title"));
        assertEquals("深海鱼油到货了", text.getStringExtra("text"));
        // Pausing and resuming stands for coming back from the text screen. The center reloads
        // then, so after idling the read row's mark is GONE.
        screen.pause().resume();
        shadowOf(center.getMainLooper()).idle();
        assertEquals(View.GONE, row(center, 1).findViewById(R.id.tv_is_read).getVisibility());

        // The long-click listener is called directly. It opens a dialog titled with that row's
        // message.
        list.getOnItemLongClickListener().onItemLongClick(list, row(center, 0), 0, 0);
        assertEquals("限时特惠", dialogTitle());
        // Delete removes the message from the list and from MessageDao, leaving only the older
        // message.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(center.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("新品上架", MessageDao.getInstance(center).getAllMessages().get(0).getTitle());
        assertEquals(1, MessageDao.getInstance(center).getAllMessages().size());

        // After the deletion row 0 holds the older message, so its dialog carries that title.
        list.getOnItemLongClickListener().onItemLongClick(list, row(center, 0), 0, 0);
        assertEquals("新品上架", dialogTitle());
    }

    @Test
    public void aMessageReadDropsTheUnreadCountOnTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both pushed messages are unread when the main screen is first set up.
        assertEquals(2, main.unreadMessageCount);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_have_unread).getVisibility());

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ListView) center.findViewById(R.id.lv_message_center)).performItemClick(row(center, 0), 0, 0);
        // One read leaves one unread; a new MainActivity is needed because the count is taken at
        // setup.
        assertEquals(1, Robolectric.buildActivity(MainActivity.class).setup().get().unreadMessageCount);
        ((ListView) center.findViewById(R.id.lv_message_center)).performItemClick(row(center, 1), 1, 1);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, later.unreadMessageCount);
        // With nothing unread, the badge view is GONE.
        assertEquals(View.GONE, later.findViewById(R.id.tv_have_unread).getVisibility());
    }
}
