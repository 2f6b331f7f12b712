/*
 * Exercises the order review flow. It goes from my orders (through the Orders helper) to
 * CommentActivity, then to the photo viewer CommentPicActivity, and on to CommentSuccessActivity.
 * open and submit are package-visible so other tests can reach and finish a review the same way.
 * The tests check what the fake server stores per goods id: text, points and images, plus the
 * order's is_comment flag. They also check that the success screen opens once for a two-goods
 * order.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() {
        shop.signIn();
        // Storage is reported as mounted before each test so that the photo picking path through
        // RefundsActivityTest.pickPhoto can run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The review screen of a received order, opened from its row in my orders. */
    static CommentActivity open(ShopServerRule shop) throws Exception {
        // Orders.received puts a received order on the server; its row in my orders offers the
        // review button.
        Orders.received(shop);
        return review();
    }

    /** The review screen of the first order in my orders. */
    private static CommentActivity review() throws Exception {
        MyOrderActivity list = Orders.list();
        Orders.row(list, R.id.tv_ok).performClick();
        // The review screen is built from the intent the list started, so it receives the order
        // exactly as the list passes it.
        return Robolectric.buildActivity(CommentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Rates 5, 4 and 5 stars and submits, once the success screen has been opened. */
    static Intent submit(CommentActivity comment) throws Exception {
        // Ratings are set directly on the bars. The tests only read comment_point, which comes out
        // as 5.
        comment.describeBar.setRating(5);
        comment.logisticsBar.setRating(4);
        comment.serviceBar.setRating(5);
        comment.findViewById(R.id.tv_comment).performClick();
        // The screen finishes only after the server has taken the review, and the success screen
        // is read after that.
        ShopServerRule.await(comment::isFinishing);
        return shadowOf(comment).getNextStartedActivity();
    }

    @Test
    public void starsTextAndAPhotoAreSubmittedAfterTheViewerDropsTheTappedOne() throws Exception {
        CommentActivity comment = open(shop);
        View row = ((ListView) comment.findViewById(R.id.lv_comment)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_comment)).setText("叶酸片吃着放心");
        GridView photos = (GridView) row.findViewById(R.id.gv_comment_pic);
        RefundsActivityTest.pickPhoto(comment, photos, () -> comment.photoPopup, "a.png");
        RefundsActivityTest.pickPhoto(comment, photos, () -> comment.photoPopup, "b.png");

        // Idling lets the list redraw with both picked photos, and the grid is then looked up
        // again so the click lands on the current view.
        shadowOf(comment.getMainLooper()).idle();
        photos = (GridView) ((ListView) comment.findViewById(R.id.lv_comment)).getChildAt(0).findViewById(R.id.gv_comment_pic);
        // Tapping position 1 opens the viewer on the second photo, hence "2/2". Deleting it with
        // the title bar's right button leaves "1/1".
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult view = shadowOf(comment).getNextStartedActivityForResult();
        CommentPicActivity viewer = Robolectric.buildActivity(CommentPicActivity.class, view.intent).setup().get();
        assertEquals("2/2", viewer.titleView.getText().toString());
        viewer.findViewById(R.id.title_bar_right_tv).performClick();
        assertEquals("1/1", viewer.titleView.getText().toString());
        viewer.findViewById(R.id.tv_ok).performClick();
        // The viewer's result is delivered to the review screen by hand, since both activities
        // were built separately.
        shadowOf(comment).receiveResult(view.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // Only a.png is left after the viewer's result, because b.png was dropped.
        assertTrue(comment.currentGoods.getComment_pic().get(0).endsWith("a.png"));

        Intent success = submit(comment);
        assertEquals(CommentSuccessActivity.class.getName(), success.getComponent().getClassName());
        JsonNode review = shop.server.comments("6").get(0);
        assertEquals("叶酸片吃着放心", review.get("comment").getTextValue());
        assertEquals(5, review.get("comment_point").getIntValue());
        // image holds one entry, so the dropped photo isn't sent.
        assertEquals(1, review.get("image").size());
        assertTrue(shop.server.orders().get(0).get("is_comment").getBooleanValue());
    }

    @Test
    public void anOrderOfTwoGoodsOpensTheSuccessScreenOnceBothReviewsAreIn() throws Exception {
        Orders.received(shop);
        ArrayNode items = (ArrayNode) shop.server.orders().get(0).get("item");
        // The second item copies the first but points at goods 3. Because it is added before the
        // screen opens, the review screen lists two goods.
        ObjectNode second = items.addObject();
        second.putAll((ObjectNode) items.get(0));
        second.put("goods_id", "3");
        second.put("product_id", "3");
        CommentActivity comment = review();
        // Intents started while opening the screen are cleared, so submit returns what the review
        // itself started.
        shadowOf(comment).clearNextStartedActivities();
        assertEquals(CommentSuccessActivity.class.getName(), submit(comment).getComponent().getClassName());
        assertEquals(1, shop.server.comments("3").size());
        assertEquals(1, shop.server.comments("6").size());
        // After the half-second wait and idle, nothing more may start: the success screen opens
        // once for the order, not once per goods.
        Thread.sleep(500);
        shadowOf(comment.getMainLooper()).idle();
        assertNull(shadowOf(comment).getNextStartedActivity());
    }

    @Test
    public void aReviewWithoutTextIsSentWithAnEmptyText() throws Exception {
        CommentActivity comment = open(shop);
        submit(comment);
        JsonNode review = shop.server.comments("6").get(0);
        // With no text typed, comment is sent as an empty string. The member name comes from the
        // signed-in member, and image is JSON null rather than an empty array.
        assertEquals("", review.get("comment").getTextValue());
        assertEquals("测试会员", review.get("member_name").getTextValue());
        assertTrue(review.get("image").isNull());
    }
}
