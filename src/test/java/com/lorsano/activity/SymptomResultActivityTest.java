/*
 * Robolectric tests of the symptom result screen, opened with chosen symptoms, one category, and
 * age and sex extras. Its RecyclerView has a header at adapter position 0 with the symptoms,
 * causes, goods total and buy-all, followed by the rows in items: section titles, goods rows and
 * article rows. The tests cover the layout for given symptoms, reloads when symptoms change, goods
 * and article navigation, cart and quick-buy calls to the server, the signed-out local cart, and a
 * result without goods.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.bean.SymptomBean;
import com.lorsano.bean.SymptomCatBean;
import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.cart.ShoppingCartDb;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tall h2000dp screen gives the RecyclerView room to lay out every row, which the view-holder
 * lookups in row() depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SymptomResultActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static SymptomBean symptom(String id, String title) {
        // Only the id and title are set; every other field keeps its default.
        SymptomBean s = new SymptomBean();
        s.setSymptom_id(id);
        s.setTitle(title);
        return s;
    }

    /** As FindSymptomActivity's confirm opens it: the chosen symptoms, the categories, age 18-59 and sex 女. */
    private SymptomResultActivity open(SymptomBean... chosen) throws Exception {
        // The chosen symptoms go into an ArrayList so putExtra takes them as one Serializable
        // extra.
        ArrayList<SymptomBean> list = new ArrayList<>();
        for (SymptomBean s : chosen) {
            list.add(s);
        }
        SymptomCatBean cat = new SymptomCatBean();
        cat.setCat_id("1");
        cat.setCat_name("头部");
        ArrayList<SymptomCatBean> cats = new ArrayList<>();
        cats.add(cat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SymptomResultActivity.class)
                .putExtra("chooseList", list).putExtra("symptomcatbeanlist", cats).putExtra("age", 15).putExtra("sex", 17);
        SymptomResultActivity activity = Robolectric.buildActivity(SymptomResultActivity.class, intent).setup().get();
        // The wait ends when resultAdapter is assigned, and the tests read items and results right
        // after open().
        ShopServerRule.await(() -> activity.resultAdapter != null);
        return activity;
    }

    /** The laid-out row of the result list item at index (the header is adapter position 0). */
    private static View row(SymptomResultActivity activity, int index) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_query_result);
        // Item index i sits at adapter position i + 1 behind the header, so index -1 gives the
        // header itself.
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The index of the goods row (rows come in no fixed order) with this goods_id. */
    private static int goodsRow(SymptomResultActivity activity, String goodsId) {
        // Checks each entry in order and returns the first whose content is a SymptomGoodsInfoBean
        // with the given goods_id.
        for (int i = 0; i < activity.items.size(); i++) {
            Object content = activity.items.get(i).getContent();
            if (content instanceof SymptomGoodsInfoBean && goodsId.equals(((SymptomGoodsInfoBean) content).getGoods_id())) {
                return i;
            }
        }
        // A missing goods_id fails the test at once instead of returning an index.
        throw new AssertionError("no goods " + goodsId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theCausesGoodsAndArticlesOfTheSymptomsShow() throws Exception {
        SymptomResultActivity activity = open(symptom("2", "头晕"));
        View header = row(activity, -1);
        ListView reasons = (ListView) header.findViewById(R.id.mlv_reason);
        // Symptom 2 has two causes in the header's reason list.
        assertEquals(2, reasons.getAdapter().getCount());
        assertEquals("头晕", text(((ListView) header.findViewById(R.id.mlv_symptom)).getChildAt(0), R.id.tv_symptom));
        // Two goods at quantity 1: the fish oil at 128.00 plus the other at 69.00 gives 197.00,
        // and 69.00 matches the step from 197.00 to 266.00 when that row goes to 2.
        assertEquals("共2件商品\n总额：￥197.00元", text(header, R.id.tv_count_money));

        // Six items: the goods title at 0, two goods at 1 and 2, the articles title at 3, and two
        // articles at 4 and 5.
        assertEquals(6, activity.items.size());
        assertEquals("推荐商品", text(row(activity, 0), R.id.tv_title));
        View fishOil = row(activity, goodsRow(activity, "1"));
        assertEquals("深海鱼油软胶囊", text(fishOil, R.id.tv_product_name));
        assertEquals("100粒", text(fishOil, R.id.tv_product_standard));
        assertEquals("￥128.00", text(fishOil, R.id.tv_product_price));
        // A goods row starts at quantity 1.
        assertEquals("1", text(fishOil, R.id.id_quantity));
        assertEquals("热门资讯", text(row(activity, 3), R.id.tv_title));
        // The articles are compared as sets, so either order of the two passes.
        assertEquals(new HashSet<>(Arrays.asList("如何选择鱼油", "早餐怎么吃")), new HashSet<>(Arrays.asList(
                text(row(activity, 4), R.id.tv_news_title), text(row(activity, 5), R.id.tv_news_title))));
    }

    @Test
    public void changingTheChosenSymptomsReloadsTheResults() throws Exception {
        SymptomResultActivity activity = open(symptom("2", "头晕"), symptom("6", "失眠"));
        // Symptoms 2 and 6 together give three results.
        assertEquals(3, activity.results.size());

        ListView symptoms = (ListView) row(activity, -1).findViewById(R.id.mlv_symptom);
        // The old list reference is kept because a reload assigns a new list object, so the wait
        // compares identity rather than contents.
        List<?> before = activity.results;
        // Tapping the first chosen symptom leaves one result whose cause is the one checked below.
        symptoms.performItemClick(symptoms.getChildAt(0), 0, 0);
        ShopServerRule.await(() -> activity.results != before);
        assertEquals("作息不规律", activity.results.get(0).getReason());
        assertEquals(1, activity.results.size());

        // The add link opens FindSymptomActivity, where entry 1 of its symptoms is already marked
        // chosen.
        row(activity, -1).findViewById(R.id.tv_add_symptom).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindSymptomActivity.class.getName(), add.getComponent().getClassName());
        FindSymptomActivity find = Robolectric.buildActivity(FindSymptomActivity.class, add).setup().get();
        ShopServerRule.await(() -> find.symptomAdapter != null);
        assertTrue(find.symptoms.get(1).is_choose());
        ListView findList = (ListView) find.findViewById(R.id.lv_symptom);
        findList.performItemClick(findList.getChildAt(0), 0, 0);
        // Picking row 0 and confirming sets RESULT_OK with the new choice as the result intent.
        find.queryResultText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());

        List<?> reduced = activity.results;
        // The finder's result is delivered by hand, since Robolectric does not route results
        // between activities built separately.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        ShopServerRule.await(() -> activity.results != reduced);
        // The ids are joined with underscores, and the three ids match the three entries in
        // symptomAdapter.
        assertEquals("2_6_1", activity.symptomIds);
        assertEquals(3, activity.symptomAdapter.getCount());
        assertEquals(3, activity.results.size());
    }

    @Test
    public void aGoodsRowOpensItsPageAndAnArticleRowItsPage() throws Exception {
        SymptomResultActivity activity = open(symptom("3", "腹胀"));
        // For symptom 3, item 1 is a goods row and item 3 an article row.
        row(activity, 1).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), goods.getComponent().getClassName());
        // A goods row passes its goods id as both iid and sku_id.
        assertEquals("3", goods.getStringExtra("iid"));
        assertEquals("3", goods.getStringExtra("sku_id"));

        row(activity, 3).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerUriActivity.class.getName(), article.getComponent().getClassName());
        // An article row opens BannerUriActivity with value and type extras.
        assertEquals("4", article.getStringExtra("value"));
        assertEquals("3", article.getStringExtra("type"));
    }

    @Test
    public void aGoodsQuantityIsAddedToTheCartAndBoughtNow() throws Exception {
        shop.signIn();
        SymptomResultActivity activity = open(symptom("2", "头晕"));
        int calcium = goodsRow(activity, "2");
        // One tap on iv_up takes the calcium row to 2; the header then reads 128.00 + 2 × 69.00 =
        // 266.00 for 3 items.
        row(activity, calcium).findViewById(R.id.iv_up).performClick();
        ShopServerRule.await(() -> "2".equals(text(row(activity, calcium), R.id.id_quantity)));
        assertEquals("共3件商品\n总额：￥266.00元", text(row(activity, -1), R.id.tv_count_money));

        row(activity, calcium).findViewById(R.id.tv_add_shop_car).performClick();
        // Member 1001's cart on the server gets one line carrying the row's product id and its
        // current quantity of 2.
        ShopServerRule.await(() -> shop.server.cart("1001").size() == 1);
        assertEquals("2", shop.server.cart("1001").get(0).get("product_id").getTextValue());
        assertEquals("2", shop.server.cart("1001").get(0).get("quantity").getTextValue());

        row(activity, calcium).findViewById(R.id.tv_buy).performClick();
        // peekNextStartedActivity leaves the intent in place for the get below; the start is
        // awaited because the quick buy goes to the server first.
        ShopServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("钙维生素D片", order.getStringExtra("title"));
        assertEquals("2", order.getStringExtra("sku_id"));
        // The quantity and the stock of 30 arrive as int extras, not strings.
        assertEquals(2, order.getExtras().get("quantity"));
        assertEquals(30, order.getExtras().get("repertory"));
        assertEquals("2", shop.server.fastBuy("1001").get("quantity").getTextValue());
        // The cart still holds one line, so buying now does not add a cart line.
        assertEquals(1, shop.server.cart("1001").size());
    }

    @Test
    public void buyingAllReplacesTheCartWithTheRecommendedGoods() throws Exception {
        shop.signIn();
        // A cart line for product 5 exists before buy-all; afterwards the cart holds only products
        // 1 and 2, the recommended goods.
        shop.inCart("5", 1);
        SymptomResultActivity activity = open(symptom("2", "头晕"));

        row(activity, -1).findViewById(R.id.tv_buy).performClick();
        ShopServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The shoppingFragment flag and clearingList carry the two goods to checkout.
        assertEquals("shoppingFragment", order.getStringExtra("flag"));
        assertEquals(2, ((List<ShoppingGoodsBean>) order.getSerializableExtra("clearingList")).size());
        Set<String> inCart = new HashSet<>();
        for (ObjectNode line : shop.server.cart("1001")) {
            inCart.add(line.get("product_id").getTextValue());
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), inCart);
    }

    @Test
    public void signedOutARowGoesToTheLocalCartAndBuyingAsksToSignIn() throws Exception {
        SymptomResultActivity activity = open(symptom("3", "腹胀"));
        // With no sign-in, add-to-cart writes the goods to ShoppingCartDb on the device.
        row(activity, 1).findViewById(R.id.tv_add_shop_car).performClick();
        List<ShoppingGoodsBean> local = ShoppingCartDb.getInstance(RuntimeEnvironment.getApplication()).getAll();
        assertEquals(1, local.size());
        assertEquals("儿童益生菌粉", local.get(0).getName());

        // Buying while signed out opens LoginActivity, and no quick buy reaches the server for
        // member 1001.
        row(activity, 1).findViewById(R.id.tv_buy).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shop.server.fastBuy("1001"));
    }

    @Test
    public void aResultWithNoGoodsShowsTheCauseAndArticlesOnly() throws Exception {
        // Symptom 6 has one cause and no goods, so items are just the articles title and one
        // article, and the header total is 0.
        SymptomResultActivity activity = open(symptom("6", "失眠"));
        assertEquals(1, activity.results.size());
        assertEquals(2, activity.items.size());
        assertEquals("热门资讯", text(row(activity, 0), R.id.tv_title));
        assertEquals("春季养生小知识", text(row(activity, 1), R.id.tv_news_title));
        assertEquals("共0件商品\n总额：￥0.00元", text(row(activity, -1), R.id.tv_count_money));

        ListView reasons = (ListView) row(activity, -1).findViewById(R.id.mlv_reason);
        // Tapping a cause opens a PopupWindow with its description and a goods grid, which is
        // empty here.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("晚睡晚起，生物钟紊乱。", text(popup.getContentView(), R.id.tv_description));
        assertEquals(0, ((GridView) popup.getContentView().findViewById(R.id.gv_goods)).getAdapter().getCount());
    }
}
