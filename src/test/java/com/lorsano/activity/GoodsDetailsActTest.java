/*
 * Exercises the product detail page against the rule's server: its text, photo pager and intro,
 * the two-part drag layout, the options panel, favourites, the cart and buy-now. open builds the
 * page from the extras a goods tap sends and waits until the detail reply has filled it, so every
 * test starts from a loaded page. Signed-in tests check the effect on the server's favourites,
 * cart and fast-buy record for member 1001, while signed-out tests check the local cart database
 * or the sign-in request. The helpers read state that views do not expose as text: the custom
 * toast's label, the drawable the heart was created from, and the outcome of a synthetic drag.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.fragment.GoodsDetailFragment22;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** As a goods tap opens it (sku_id, iid), once the detail reply has built the page. */
    private GoodsDetailsAct open(String skuId) throws Exception {
        // sku_id and iid are both given the same code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsAct.class)
                .putExtra("sku_id", skuId).putExtra("iid", skuId);
        GoodsDetailsAct page = Robolectric.buildActivity(GoodsDetailsAct.class, intent).setup().get();
        // goods_title can be found only once the detail reply has built the page.
        ShopServerRule.await(() -> page.findViewById(R.id.goods_title) != null);
        return page;
    }

    private static String text(GoodsDetailsAct page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String imageToast() {
        // Cart toasts use a custom view, so their text is read from its label rather than with
        // getTextOfLatestToast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static int heart(GoodsDetailsAct page) {
        // Returns the resource id the heart's background drawable was created from, which tells
        // the outlined icon from the filled one.
        return shadowOf(page.findViewById(R.id.goods_collect).getBackground()).getCreatedFromResId();
    }

    private static void drag(View view, float fromY, float toY) {
        // Sends one down, two moves and one up at x 100, 10 ms apart, with the first move at the
        // halfway point. Dragging from 400 to 100 therefore passes through 250.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private String favorites() {
        return shop.server.member("13800138000").get("favorites").toString();
    }

    @Test
    public void theProductPageShowsTheGoodsItsFlashSaleAndItsIntro() throws Exception {
        GoodsDetailsAct page = open("2");
        assertEquals("钙维生素D片", text(page, R.id.goods_title));
        assertEquals("补钙好吸收", text(page, R.id.goods_describe));
        assertEquals("30", text(page, R.id.goods_isGoods));
        assertEquals("￥89.00", text(page, R.id.goods_priceOld_iv));
        assertEquals("已售210件", text(page, R.id.goods_sell));
        assertEquals("满99包邮", text(page, R.id.goods_fragment1_carriage));
        // The flash-sale label arrives after the details, so the test waits for it before reading
        // the sale price.
        ShopServerRule.await(() -> "抢购价".equals(text(page, R.id.goods_priceQG_iv)));
        assertEquals("59.00", text(page, R.id.goods_priceNew_iv));
        WebView intro = (WebView) page.findViewById(R.id.goods_fragmentdetails_wb);
        // The intro HTML is loaded with a base URL, and its data must be the goods' description
        // markup.
        ShopServerRule.await(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>钙维生素D片，成人每日一片。</p>", shadowOf(intro).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void swipingThePhotosMovesTheDot() throws Exception {
        GoodsDetailsAct page = open("1");
        ViewPager photos = (ViewPager) page.findViewById(R.id.goods_top_vp);
        ViewGroup dots = (ViewGroup) page.findViewById(R.id.goods_point_ll);
        // There are three photos, and selecting photo 1 gives dot 1 the selected image and dot 0
        // the normal one.
        assertEquals(3, photos.getAdapter().getCount());
        photos.setCurrentItem(1);
        assertEquals(R.mipmap.point_nomar, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.point_select, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        photos.setCurrentItem(2);
        assertEquals(2, photos.getCurrentItem());
    }

    @Test
    public void pullingUpAtTheEndOfTheTopPageShowsTheBottomTabsAndTopComesBack() throws Exception {
        GoodsDetailsAct page = open("1");
        ScrollView top = (ScrollView) page.findViewById(R.id.custScrollView);
        // The top page is scrolled to its end, where an upward drag of 300 pixels shows the
        // back-to-top button and hides the progress bar.
        top.scrollTo(0, top.getChildAt(0).getHeight());
        drag(page.dragLayout, 400, 100);
        assertEquals(View.VISIBLE, page.mBackTop.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progressbar).getVisibility());

        page.mBackTop.performClick();
        // Idling the main looper runs what the click posted, so the layout is back at scroll 0 and
        // the button is hidden.
        shadowOf(page.getMainLooper()).idle();
        assertEquals(0, page.dragLayout.getScrollY());
        assertEquals(View.GONE, page.mBackTop.getVisibility());
    }

    @Test
    public void theChoiceRowOpensTheDetailsPanelAndBackClosesIt() throws Exception {
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.goods_choice_container).performClick();
        // Idling commits the fragment transaction so the panel can be found in R.id.first, and
        // back then removes it without finishing the page.
        shadowOf(page.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.first) instanceof GoodsDetailFragment22);
        page.findViewById(R.id.goods_back_one).performClick();
        shadowOf(page.getMainLooper()).idle();
        assertFalse(page.getSupportFragmentManager().findFragmentById(R.id.first) instanceof GoodsDetailFragment22);
        assertFalse(page.isFinishing());
    }

    @Test
    public void aVolumeKeyLeavesTheProductPageOpen() throws Exception {
        GoodsDetailsAct page = open("1");
        // Only a volume-down key press is sent, and the page must stay open.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theHeartTogglesTheFavouriteAndThePageShowsWhatTheServerHolds() throws Exception {
        shop.signIn();
        GoodsDetailsAct page = open("2");
        // The member is signed in and goods 2 is not yet a favourite, so the heart starts
        // outlined. One tap adds 2 after the existing 1 and 5.
        assertEquals(R.mipmap.goods_collect_norm, heart(page));
        page.findViewById(R.id.goods_collect).performClick();
        ShopServerRule.await(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"1\",\"5\",\"2\"]", favorites());

        // A fresh page for the same goods reads the favourite from the server and shows the heart
        // filled. A second tap removes 2 and restores the outline.
        GoodsDetailsAct again = open("2");
        assertEquals(R.mipmap.goods_collect_selecd, heart(again));
        again.findViewById(R.id.goods_collect).performClick();
        ShopServerRule.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.goods_collect_norm, heart(again));
        assertEquals("[\"1\",\"5\"]", favorites());
    }

    @Test
    public void notSignedInTheHeartAndBuyNowOpenTheSignIn() throws Exception {
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.goods_collect).performClick();
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits, dropping any index a support-library fragment adds to a
        // request code. Buy-now's 1045 below is compared whole.
        assertEquals(1046, login.requestCode & 0xffff);
        // The heart stays outlined while the member is signed out.
        assertEquals(R.mipmap.goods_collect_norm, heart(page));

        page.findViewById(R.id.tv_buy).performClick();
        login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1045, login.requestCode);
    }

    @Test
    public void addToCartSignedInGoesToTheServerCart() throws Exception {
        shop.signIn();
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.tv_add_shopiing).performClick();
        // Any toast means the server has replied, and its label is checked next.
        ShopServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("加入成功,在购物车等亲~", imageToast());
        List<ObjectNode> cart = shop.server.cart("1001");
        // There is one cart line for member 1001, with product 1 and quantity 1.
        assertEquals(1, cart.size());
        assertEquals("1", cart.get(0).get("product_id").getTextValue());
        assertEquals("1", cart.get(0).get("quantity").getTextValue());
    }

    @Test
    public void addToCartNotSignedInGoesToTheLocalCart() throws Exception {
        // Signed out, the add is stored in the local cart with no server round trip, so nothing is
        // waited for.
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.tv_add_shopiing).performClick();
        assertEquals("加入成功,在购物车等亲~", imageToast());
        List<ShoppingGoodsBean> local = ShoppingCartDb.getInstance(page).getAll();
        assertEquals(1, local.size());
        assertEquals("深海鱼油软胶囊", local.get(0).getName());
        assertEquals("1", local.get(0).getGoods_id());
        // The name, goods id and price match the page's details for goods 1.
        assertEquals("128.00", local.get(0).getPrice());
    }

    @Test
    public void goodsOutOfStockAreNotAddedOrBought() throws Exception {
        shop.signIn();
        GoodsDetailsAct page = open("4");
        // Goods 4 shows the out-of-stock label in place of a stock count.
        assertEquals("缺货", text(page, R.id.goods_isGoods));
        page.findViewById(R.id.tv_add_shopiing).performClick();
        assertEquals("商品缺货,请稍后购买", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_buy).performClick();
        // Each button shows its own refusal toast, two in all, and neither the cart nor fast buy
        // reaches the server.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(shop.server.cart("1001").isEmpty());
        assertNull(shop.server.fastBuy("1001"));
    }

    @Test
    public void theServerRefusesMoreThanTheStockInTheCart() throws Exception {
        shop.signIn();
        GoodsDetailsAct page = open("7");
        page.findViewById(R.id.tv_add_shopiing).performClick();
        ShopServerRule.await(() -> ShadowToast.getLatestToast() != null);
        // After the first add, the server line is raised to 15. The second add is then refused
        // with the stock toast, and the line keeps its 15.
        shop.server.cart("1001").get(0).put("quantity", "15");
        page.findViewById(R.id.tv_add_shopiing).performClick();
        ShopServerRule.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", shop.server.cart("1001").get(0).get("quantity").getTextValue());
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheItem() throws Exception {
        shop.signIn();
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.tv_buy).performClick();
        // The confirmation screen is started only after the fast-buy reply, so the test waits for
        // it.
        ShopServerRule.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("深海鱼油软胶囊", confirm.getStringExtra("title"));
        assertEquals("128.00", confirm.getStringExtra("price"));
        assertEquals("1", confirm.getStringExtra("iid"));
        assertEquals("1", confirm.getStringExtra("sku_id"));
        // Repertory is passed as an int, 50 for goods 1. The fast-buy record holds quantity 1 and
        // the cart stays empty.
        assertEquals(50, confirm.getIntExtra("repertory", 0));
        assertEquals("1", shop.server.fastBuy("1001").get("quantity").getTextValue());
        assertTrue(shop.server.cart("1001").isEmpty());
    }

    @Test
    public void shareOpensTheShareChoices() throws Exception {
        GoodsDetailsAct page = open("1");
        page.findViewById(R.id.goods_share_one).performClick();
        // Choosing wechat closes the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
