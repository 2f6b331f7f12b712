/*
 * Walks the four news tabs of the prize forward screen. For each tab it checks the title, the text
 * of the first rows and the news_id a tapped row sends to the article screen. Each tab's list
 * loads asynchronously, so the test waits on a different field per tab: the adapter count for the
 * first, then pendingItems, newsItems and moreItems, each expected to hold two items. Rows are
 * read through the RecyclerView's view holders, and every row assertion follows the wait for its
 * tab.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrizeForwardActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so asking
     * for such a row throws NullPointerException.
     */
    private static View row(PrizeForwardActivity activity, int position) {
        return activity.lv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabsListTheirArticlesAndAnArticleOpens() throws Exception {
        PrizeForwardActivity activity = Robolectric.buildActivity(PrizeForwardActivity.class).setup().get();
        ShopServerRule.await(() -> activity.adapter.getItemCount() == 2);
        assertEquals("健康资讯", activity.radioGroup.getTabAt(0).getText().toString());
        assertEquals("春季养生小知识", text(row(activity, 0), R.id.tv_prize_adapter_title));
        assertEquals("早睡早起，多吃蔬菜。", text(row(activity, 0), R.id.tv_prize_adapter_content));

        // Selecting a tab starts a new load; the rows shown before the wait still belong to the
        // previous tab.
        activity.radioGroup.getTabAt(1).select();
        ShopServerRule.await(() -> activity.pendingItems.size() == 2);
        assertEquals("营养课堂", activity.radioGroup.getTabAt(1).getText().toString());
        assertEquals("如何选择鱼油", text(row(activity, 0), R.id.tv_prize_adapter_title));

        // Tapping a row starts the article screen with that row's news_id and title, here 2 and
        // the fish oil article.
        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrizeContenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("news_id"));
        assertEquals("如何选择鱼油", next.getStringExtra("title"));

        activity.radioGroup.getTabAt(2).select();
        ShopServerRule.await(() -> activity.newsItems.size() == 2);
        assertEquals("饮食指南", activity.radioGroup.getTabAt(2).getText().toString());
        assertEquals("少盐饮食的窍门", text(row(activity, 0), R.id.tv_prize_adapter_title));
        row(activity, 0).performClick();
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));

        // The last tab is checked at row 1, which carries news_id 8.
        activity.radioGroup.getTabAt(3).select();
        ShopServerRule.await(() -> activity.moreItems.size() == 2);
        assertEquals("更多资讯", activity.radioGroup.getTabAt(3).getText().toString());
        assertEquals("办公室护眼小方法", text(row(activity, 0), R.id.tv_prize_adapter_title));
        row(activity, 1).performClick();
        assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));
    }
}
