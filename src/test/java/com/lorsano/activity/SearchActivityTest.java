/*
 * Robolectric tests of the search screen. Typing into searchEdit queries the shop server and fills
 * lv_search_result, and tapping a result opens GoodsDetailsAct and keeps the keyword through
 * SearchHistoryDao. historyListView shows the kept keywords newest first, between a header row at
 * position 0 and a clear-history row after the last keyword, as the positions used below show.
 * Other tests cover a blank keyword, a search with no match and its empty tips, and a server that
 * cannot be reached.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.cart.SearchHistoryDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static SearchHistoryDao history() {
        // The history store is reached from the application context, so tests can seed it and read
        // it outside any activity.
        return SearchHistoryDao.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(ListView list, int position, int id) {
        // The row is built fresh from the adapter instead of taken from the laid-out children, so
        // positions not on screen can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void tap(ListView list, int position) {
        // This clicks a laid-out child, so the position must be on screen; the same number is
        // passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void aKeywordListsTheMatchingGoodsWhoseTapOpensItsPageAndKeepsTheKeyword() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);
        // Setting the text alone runs the search; there is no submit action.
        search.searchEdit.setText("鱼油");
        ShopServerRule.await(() -> results.getAdapter().getCount() == 1);
        assertEquals("深海鱼油软胶囊", text(results, 0, R.id.tv_product_name));
        assertEquals("100粒", text(results, 0, R.id.tv_product_standard));
        assertEquals("￥128.00", text(results, 0, R.id.tv_product_price));

        tap(results, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("iid"));
        assertEquals("1", next.getStringExtra("sku_id"));
        // After the result tap, the history holds exactly the searched keyword.
        assertEquals(Arrays.asList("鱼油"), history().getAllLogs());

        // the screen opened again shows the kept keyword under the history header
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.historyListView.getVisibility());
        // Position 0 is the header, so the newest keyword is at position 1.
        assertEquals("鱼油", text(again.historyListView, 1, R.id.tv_search_history));
    }

    @Test
    public void aTappedKeywordSearchesAgainAndClearHistoryEmptiesTheList() throws Exception {
        history().insertLog("钙");
        history().insertLog("蛋白");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.historyListView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // 蛋白 was inserted after 钙, so the rows are header 0, 蛋白 1, 钙 2 and the clear row 3.
        assertEquals("蛋白", text(list, 1, R.id.tv_search_history));
        // A tap on the clear row itself, away from its button, searches nothing and leaves the
        // history shown.
        tap(list, 3);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Tapping a keyword searches with it again and hides the history while the two results
        // show.
        tap(list, 1);
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);
        ShopServerRule.await(() -> results.getAdapter().getCount() == 2);
        assertEquals("乳清蛋白粉", text(results, 1, R.id.tv_product_name));
        assertEquals(View.GONE, list.getVisibility());

        // The button is clicked on a row built fresh from the adapter, not the laid-out one, so
        // the stored history is expected to be emptied whichever row view receives the click.
        list.getAdapter().getView(3, null, list).findViewById(R.id.tv_clear_history).performClick();
        assertTrue(history().getAllLogs().isEmpty());
        // With the history empty, clearing the box no longer brings the list back.
        search.searchEdit.setText("");
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aBlankKeywordSearchesNothingAndNoMatchShowsTheEmptyTips() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View tips = search.findViewById(R.id.tv_null);
        // A keyword of spaces counts as blank: once the main looper is idle, neither the empty
        // tips nor the history list show.
        search.searchEdit.setText("   ");
        shadowOf(search.getMainLooper()).idle();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, search.historyListView.getVisibility());

        search.searchEdit.setText("不存在的商品");
        ShopServerRule.await(() -> tips.getVisibility() == View.VISIBLE);
        // The tips show for a search that returned zero results.
        assertEquals(0, search.resultAdapter.getCount());
        search.findViewById(R.id.tv_bt_null).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tips button opens MainActivity and finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void anUnreachableServerToastsTheNetworkError() throws Exception {
        // The shop.server property sends the app's requests to loopback port 1, where the
        // connection is refused, so the search fails with the network error toast.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchEdit.setText("鱼油");
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请稍候再试！", ShadowToast.getTextOfLatestToast());
    }
}
