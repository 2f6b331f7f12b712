/*
 * Exercises the category tab of the main screen. openTab clicks the tab button, idles the main
 * looper so the fragment gets attached, and finds the fragment among the activity's support
 * fragments. It then waits until five categories and some goods have loaded. The tests read grid
 * cells through the adapter, tap goods cells and categories, and check the goods-detail intent and
 * the grid counts, including a category that has no goods.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.activity.MainActivity;
import com.lorsano.util.DialogHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    /** The classify tab as its button opens it, once the categories and the first category's goods are in. */
    private ClassifyFragment openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_classification).performClick();
        // Runs the posted fragment transaction; otherwise getFragments may not contain the tab
        // yet.
        shadowOf(main.getMainLooper()).idle();
        ClassifyFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                tab = (ClassifyFragment) f;
            }
        }
        // An effectively final copy for the lambda, since tab is reassigned inside the loop.
        final ClassifyFragment t = tab;
        // Waits for both lists: the left category list and the first category's goods in the
        // adapter.
        ShopServerRule.await(() -> t.leftBeans.size() == 5 && t.goodsAdapter.getCount() > 0);
        return tab;
    }

    private static String gridTitle(ClassifyFragment tab, int cell) {
        // Inflates a fresh cell from the adapter instead of reading a laid-out child, so the
        // cell's text reflects the adapter's current data.
        return ((TextView) tab.mGridView.getAdapter().getView(cell, null, tab.mGridView)
                .findViewById(R.id.clsify_adapter_tv)).getText().toString();
    }

    private static void tapCategory(ClassifyFragment tab, int position) {
        // The position is passed as the item id too.
        tab.mleftLv.performItemClick(tab.mleftLv.getChildAt(position), position, position);
    }

    @Test
    public void categoriesShowAndATapOnAGoodsCellOpensItsPage() throws Exception {
        ClassifyFragment tab = openTab();
        assertEquals("营养保健", ((TextView) tab.mleftLv.getAdapter().getView(0, null, tab.mleftLv)
                .findViewById(R.id.tv_clsifyLv)).getText().toString());
        // the header row takes the first 3 cells of the 3-column grid
        assertEquals(5, tab.mGridView.getAdapter().getCount());
        assertEquals("钙维生素D片", gridTitle(tab, 4));
        // With 3 header cells, cell 4 is the second goods item (4 - 3 = index 1). Its id is
        // expected in both extras below.
        tab.mGridView.performItemClick(tab.mGridView.getChildAt(4), 4, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("sku_id"));
        assertEquals("2", next.getStringExtra("iid"));

        tapCategory(tab, 1);
        // A count above zero would already hold for the old goods, so the title of cell 3 is what
        // shows the second category's goods have replaced them.
        ShopServerRule.await(() -> tab.goodsAdapter.getCount() > 0 && "儿童益生菌粉".equals(gridTitle(tab, 3)));
        assertEquals(5, tab.mGridView.getAdapter().getCount());
    }

    @Test
    public void aCategoryWithoutGoodsShowsNoCellsAndDropsTheLoadingDialog() throws Exception {
        ClassifyFragment tab = openTab();
        tapCategory(tab, 4);
        // The adapter is empty right after the tap, before any wait, which means the old goods are
        // cleared at once.
        assertEquals(0, tab.goodsAdapter.getCount());
        ShopServerRule.await(() -> DialogHelper.okCancelDialog == null);
        // Only the 3 header cells remain: 3 + 0 goods.
        assertEquals(3, tab.mGridView.getAdapter().getCount());
    }
}
