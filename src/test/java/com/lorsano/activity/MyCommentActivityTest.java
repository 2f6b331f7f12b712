/*
 * Follows a review from the comment screen to the two lists that show it. CommentActivityTest.open
 * prepares the comment screen for an order. CommentActivityTest.submit returns the intent that
 * starts the success screen. The test types text into the first goods row, then goes from the
 * success screen's link to my reviews, and then opens the reviewed goods' page. Both lists fill
 * from the server, so each check waits for its adapter to hold items.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.EvaluateFragmentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void aSubmittedReviewIsListedInMyReviewsAndOnTheGoodsPage() throws Exception {
        shop.signIn();
        CommentActivity comment = CommentActivityTest.open(shop);
        // The first row of the comment list, one per ordered goods item, takes the typed text.
        View row = ((ListView) comment.findViewById(R.id.lv_comment)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_comment)).setText("回购第三次了");
        CommentSuccessActivity success = Robolectric.buildActivity(CommentSuccessActivity.class,
                CommentActivityTest.submit(comment)).setup().get();
        success.findViewById(R.id.tv_my_comment).performClick();
        Intent mine = shadowOf(success).getNextStartedActivity();

        MyCommentActivity reviews = Robolectric.buildActivity(MyCommentActivity.class, mine).setup().get();
        // The adapter fills after the server answers; once it has items there must be exactly one.
        ShopServerRule.await(() -> reviews.commentAdapter.getCount() > 0);
        assertEquals(1, reviews.commentAdapter.getCount());
        assertEquals("回购第三次了", ((EvaluateFragmentBean) reviews.commentAdapter.getItem(0)).getComment());
        assertEquals(5, ((EvaluateFragmentBean) reviews.commentAdapter.getItem(0)).getComment_point());

        // The goods page is opened with iid "6", the goods just reviewed, and the new review shows
        // at index 0.
        EvaActivity goodsPage = Robolectric.buildActivity(EvaActivity.class, new Intent().putExtra("iid", "6")).setup().get();
        ShopServerRule.await(() -> goodsPage.adapter.getCount() > 0);
        assertEquals("回购第三次了", goodsPage.adapter.getBeans().get(0).getComment());
    }
}
