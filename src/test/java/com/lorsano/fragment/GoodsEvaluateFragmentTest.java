/*
 * Opens the goods page for sku 1, switches to its reviews tab and finds the GoodsEvaluateFragment
 * among the child fragments of the R.id.second fragment. It then waits for two reviews and checks
 * the count header, the score text, the first row's comment, name and two picture cells. Finally
 * it checks that the all-reviews view is visible and starts EvaActivity with the goods id.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.EvaActivity;
import com.lorsano.activity.GoodsDetailsAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluateFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theReviewsTabShowsTheFirstReviewsAndOpensThemAll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsAct.class).putExtra("sku_id", "1");
        GoodsDetailsAct page = Robolectric.buildActivity(GoodsDetailsAct.class, intent).setup().get();
        // The tab bar appears only after the page is built, so the test waits for the reviews
        // button before clicking.
        ShopServerRule.await(() -> page.findViewById(R.id.goods_radio_evaluate) != null);
        page.findViewById(R.id.goods_radio_evaluate).performClick();
        // Runs the tab switch so the fragment is attached before the lookup below.
        shadowOf(page.getMainLooper()).idle();
        GoodsEvaluateFragment tab = null;
        for (Fragment f : page.getSupportFragmentManager().findFragmentById(R.id.second).getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsEvaluateFragment) {
                tab = (GoodsEvaluateFragment) f;
            }
        }
        final GoodsEvaluateFragment reviews = tab;
        // Reviews load asynchronously; two rows are expected.
        ShopServerRule.await(() -> reviews.adapter.getCount() == 2);
        assertEquals("宝贝评价(2)", reviews.mEvaCount.getText().toString());
        assertEquals("4.0", reviews.mNum.getText().toString());
        // A fresh row from the adapter with no recycled view, so it shows the first review's data.
        View first = reviews.adapter.getView(0, null, reviews.mLv);
        assertEquals("包装完好，吃了一个月感觉不错。", ((TextView) first.findViewById(R.id.eva_tv_comment)).getText().toString());
        assertEquals("小李", ((TextView) first.findViewById(R.id.eva_tv_name)).getText().toString());
        // The nested grid lists the review's pictures: two in this row.
        assertEquals(2, ((android.widget.GridView) first.findViewById(R.id.eva_comment_gv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, reviews.mEva.getVisibility());

        // The all-reviews view opens the full list, keyed by the goods id as iid.
        reviews.mEva.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(EvaActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("iid"));
    }
}
