/*
 * Loads the reviews for goods 1 in EvaActivity without signing in. It checks that both reviews
 * arrive together on the first page and that the older one is listed second.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvaActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void allTheGoodsReviewsShowNewestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaActivity.class).putExtra("iid", "1");
        EvaActivity reviews = Robolectric.buildActivity(EvaActivity.class, intent).setup().get();
        // The reviews load asynchronously, so the test waits until the adapter holds both.
        ShopServerRule.await(() -> reviews.adapter.getCount() == 2);
        assertEquals(2, reviews.totalCount);
        assertEquals(1, reviews.pageNo);
        // Position 1 holds 胶囊有点大。, which newest-first order places after the more recent review.
        assertEquals("胶囊有点大。", ((TextView) reviews.adapter.getView(1, null, reviews.mlListView)
                .findViewById(R.id.eva_tv_comment)).getText().toString());
    }
}
