/*
 * Drives the cart tab of MainActivity and checks listing, ticked totals, checkout, edit-mode
 * quantity changes, moving to favourites and deletion. A signed-in test draws on the shop server
 * held by ShopServerRule; a signed-out test draws on the local ShoppingCartDb. Each test seeds its
 * data first and then calls cartTab. cartTab switches to the tab, finds the ShoppingFragment and
 * waits for the expected rows. tap clicks a view and then idles the main looper, so work the click
 * posted has run before the next assertion.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.ConfirmOrderActivity;
import com.lorsano.activity.LoginActivity;
import com.lorsano.activity.MainActivity;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.cart.ShoppingCartDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Opens the cart tab of a new main screen once rows rows are listed. */
    private static ShoppingFragment cartTab(int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_shopping_cart).performClick();
        shadowOf(main.getMainLooper()).idle();
        ShoppingFragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last ShoppingFragment the manager lists; if there is none, cart stays
            // null.
            cart = f instanceof ShoppingFragment ? (ShoppingFragment) f : cart;
        }
        // The lambda below can only capture an effectively final local, and cart is reassigned in
        // the loop, so it is copied here.
        ShoppingFragment tab = cart;
        // Both counts are awaited because row() reads laid-out children through getChildAt. A row
        // that is in goodsList but not yet laid out would give null.
        ShopServerRule.await(() -> tab.goodsList.size() == rows && list(tab, R.id.slv_shopping).getChildCount() == rows);
        return tab;
    }

    private static ListView list(ShoppingFragment cart, int id) {
        return (ListView) cart.getView().findViewById(id);
    }

    private static View row(ShoppingFragment cart, int list, int position, int id) {
        // getChildAt indexes visible children, not adapter positions; with only two rows on screen
        // the two agree.
        return list(cart, list).getChildAt(position).findViewById(id);
    }

    private static String text(ShoppingFragment cart, int id) {
        return ((TextView) cart.getView().findViewById(id)).getText().toString();
    }

    private static void tap(ShoppingFragment cart, View view) {
        view.performClick();
        shadowOf(cart.getActivity().getMainLooper()).idle();
    }

    @Test
    public void theServerCartIsListedAndOnlyTickedItemsAreTotalledAndCheckedOut() throws Exception {
        shop.signIn();
        shop.inCart("1", 1);
        shop.inCart("6", 2);
        ShoppingFragment cart = cartTab(2);
        assertEquals("深海鱼油软胶囊", ((TextView) row(cart, R.id.slv_shopping, 0, R.id.tv_product_name)).getText().toString());
        assertEquals("x2", ((TextView) row(cart, R.id.slv_shopping, 1, R.id.tv_order_count)).getText().toString());
        // No row starts ticked, so the total is 0.00.
        assertEquals(View.VISIBLE, cart.clearingLayout.getVisibility());
        assertEquals("合计：￥0.00 不含运费", text(cart, R.id.tv_money));

        tap(cart, row(cart, R.id.slv_shopping, 1, R.id.cb_shopping));
        // The expected totals fit price times quantity summed over the ticked rows. Ticking row 1
        // alone gives 78.00 (2 × 39.00); adding row 0 (1 × 128.00) gives 206.00.
        assertEquals("合计：￥78.00 不含运费", text(cart, R.id.tv_money));
        assertEquals("结算（1）", text(cart, R.id.tv_clearing));
        tap(cart, row(cart, R.id.slv_shopping, 0, R.id.cb_shopping));
        assertEquals("合计：￥206.00 不含运费", text(cart, R.id.tv_money));
        // Unticking row 0 again leaves only product 6 ticked, so the checkout intent's
        // clearingList holds that one item.
        tap(cart, row(cart, R.id.slv_shopping, 0, R.id.cb_shopping));

        tap(cart, cart.getView().findViewById(R.id.tv_clearing));
        Intent checkout = shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("shoppingFragment", checkout.getStringExtra("flag"));
        List<?> items = (List<?>) checkout.getSerializableExtra("clearingList");
        assertEquals(1, items.size());
        assertEquals("6", ((ShoppingGoodsBean) items.get(0)).getProduct_id());
    }

    @Test
    public void editModeChangesAQuantityMovesToFavouritesAndDeletesOnTheServer() throws Exception {
        shop.signIn();
        shop.inCart("6", 1);
        shop.inCart("3", 1);
        ShoppingFragment cart = cartTab(2);
        // The title bar's right text toggles edit mode. The first tap shows the edit list; the
        // next tap leaves it, and the await that follows expects the changed quantity to have
        // reached the server by then.
        View edit = cart.getView().findViewById(R.id.title_bar_right_tv);
        tap(cart, edit);
        assertEquals(View.VISIBLE, list(cart, R.id.slv_shopping_edit).getVisibility());
        // The up arrow takes row 0 from 1 to 2. Only the shown value is checked here; the server's
        // copy is checked after edit mode ends.
        tap(cart, row(cart, R.id.slv_shopping_edit, 0, R.id.iv_up));
        assertEquals("2", ((TextView) row(cart, R.id.slv_shopping_edit, 0, R.id.id_quantity)).getText().toString());
        tap(cart, edit);
        ShopServerRule.await(() -> "2".equals(shop.server.cart("1001").get(0).get("quantity").getTextValue()));

        // Edit mode is entered again and row 1, product 3, is ticked and moved to favourites. The
        // expected list has 3 after 1 and 5, so the move adds to the favourites the member already
        // had on the server.
        tap(cart, edit);
        tap(cart, row(cart, R.id.slv_shopping_edit, 1, R.id.cb_shopping));
        tap(cart, cart.getView().findViewById(R.id.tv_add_collection));
        ShopServerRule.await(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"1\",\"5\",\"3\"]", shop.server.member("13800138000").get("favorites").toString());

        // In edit mode the clearing button reads 删除 and deletes the ticked row instead of checking
        // out. Here that leaves only product 6, both in goodsList and on the server.
        assertEquals("删除", text(cart, R.id.tv_clearing));
        tap(cart, cart.getView().findViewById(R.id.tv_clearing));
        ShopServerRule.await(() -> cart.goodsList.size() == 1);
        assertEquals(1, shop.server.cart("1001").size());
        assertEquals("6", shop.server.cart("1001").get(0).get("product_id").getTextValue());

        // Ticking all remaining rows makes the next delete empty the cart, after which the
        // empty-cart text is visible.
        tap(cart, cart.getView().findViewById(R.id.tv_all_check));
        tap(cart, cart.getView().findViewById(R.id.tv_clearing));
        ShopServerRule.await(() -> cart.goodsList.isEmpty());
        assertEquals(0, shop.server.cart("1001").size());
        assertEquals(View.VISIBLE, cart.emptyText.getVisibility());
    }

    @Test
    public void signedOutTheLocalCartIsListedDeletedAndCheckoutAsksToSignIn() throws Exception {
        // With no sign-in the cart is read from these database rows. Goods and product ids are set
        // to the same value.
        ShoppingCartDb db = ShoppingCartDb.getInstance(RuntimeEnvironment.getApplication());
        for (String[] g : new String[][]{{"1", "深海鱼油软胶囊", "128.00"}, {"6", "叶酸片", "39.00"}}) {
            ShoppingGoodsBean bean = new ShoppingGoodsBean();
            bean.setGoods_id(g[0]);
            bean.setProduct_id(g[0]);
            bean.setName(g[1]);
            bean.setPrice(g[2]);
            bean.setQuantity("1");
            db.save(bean);
        }
        ShoppingFragment cart = cartTab(2);
        tap(cart, row(cart, R.id.slv_shopping, 0, R.id.cb_shopping));
        assertEquals("合计：￥128.00 不含运费", text(cart, R.id.tv_money));
        tap(cart, cart.getView().findViewById(R.id.tv_clearing));
        // Signed out, checkout starts LoginActivity for a result instead of the order screen, so
        // getNextStartedActivityForResult is read here.
        Intent login = shadowOf(cart.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // edit mode deletes the ticked row
        tap(cart, cart.getView().findViewById(R.id.title_bar_right_tv));
        // Row 0 is still ticked from before, so the delete removes product 1 from the database and
        // from the edit list's adapter, leaving product 6.
        tap(cart, cart.getView().findViewById(R.id.tv_clearing));
        assertEquals(1, db.getAll().size());
        assertEquals(1, list(cart, R.id.slv_shopping_edit).getAdapter().getCount());
        assertEquals("6", db.getAll().get(0).getGoods_id());
    }
}
