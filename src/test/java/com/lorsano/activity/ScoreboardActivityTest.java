/*
 * Robolectric tests of the points leaderboard, a RecyclerView filled page by page from the shop
 * server, with its tabs in radioGroup. Each test signs in, opens the screen and waits until the
 * adapter holds the first 20 rows. The tests cover the ranking of each tab, loading more pages on
 * scroll, a page that arrives after its tab was left, and the paging cap lastPage across tab
 * switches. The activity fields pageNo, allScores, expenseScores and lastPage are read directly.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;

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
public class ScoreboardActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String text(ScoreboardActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position read must be on screen; the paging test scrolls before reading row 20.
        View row = activity.lv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ScoreboardActivity open() throws Exception {
        shop.signIn();
        ScoreboardActivity activity = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        // 20 rows make one full page, and the paging test counts from that size.
        ShopServerRule.await(() -> activity.scoreboardAdapter.getItemCount() == 20);
        return activity;
    }

    @Test
    public void eachTabRanksTheMembersByItsPoints() throws Exception {
        ScoreboardActivity activity = open();
        assertEquals("健康达人", text(activity, 0, R.id.tv_score_adapter_nickname));
        assertEquals("980", text(activity, 0, R.id.tv_score_adapter_credit1));

        // Tab 2 ranks by another score list, expenseScores, whose rows replace the ones shown.
        activity.radioGroup.getTabAt(2).select();
        ShopServerRule.await(() -> activity.expenseScores.size() == 20);
        assertEquals("跑步的猫", text(activity, 0, R.id.tv_score_adapter_nickname));
        assertEquals("300", text(activity, 0, R.id.tv_score_adapter_credit1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ScoreboardActivity activity = open();
        activity.lv.scrollToPosition(19);
        // Reaching the last row of page one loads more: 20 rows become 22, so the second page
        // brought only 2.
        ShopServerRule.await(() -> activity.scoreboardAdapter.getItemCount() == 22);
        activity.lv.scrollToPosition(21);
        // After a scroll to row 21, pageNo reaches 3 and allScores stays at 22, so the end of the
        // short page adds no rows.
        ShopServerRule.await(() -> activity.pageNo == 3);
        assertEquals(22, activity.allScores.size());
        // Rank text is the position plus one: position 20 shows 21.
        assertEquals("21", text(activity, 20, R.id.tv_score_paiming));
        assertEquals("小李", text(activity, 20, R.id.tv_score_adapter_nickname));
    }

    @Test
    public void aPageOfTheTabLeftWhileItLoadsStaysOutOfTheNewTab() throws Exception {
        ScoreboardActivity activity = open();
        // LoadMoreRunnable is run at once and the tab switched before anything is awaited, so any
        // page it fetches arrives after the switch.
        new LoadMoreRunnable(activity).run();
        activity.radioGroup.getTabAt(2).select();
        // The sleep gives a late page time to land; the exact size of 20 and pageNo still at 1
        // show that it went into neither the new tab's list nor its paging.
        Thread.sleep(1000);
        ShopServerRule.await(() -> activity.expenseScores.size() >= 20);
        assertEquals(20, activity.expenseScores.size());
        assertEquals(1, activity.pageNo);
    }

    @Test
    public void switchingToAnotherTabAndBackKeepsThePointsListPagingCap() throws Exception {
        ScoreboardActivity activity = open();
        int cap = activity.lastPage;
        // The cap is derived from a 100-row limit over the page size: with 20 rows a page it is
        // 100 / 20 - 1 = 4.
        assertEquals(100 / activity.pageSize - 1, cap);

        activity.radioGroup.getTabAt(2).select();
        ShopServerRule.await(() -> activity.expenseScores.size() == 20);
        activity.radioGroup.getTabAt(0).select();
        // Leaving the points tab and coming back must not reset or recompute the cap.
        assertEquals(cap, activity.lastPage);
    }
}
