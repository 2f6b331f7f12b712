/*
 * Drives the home tab of the main screen against the rule's server. startHome builds MainActivity
 * and returns its HomeFragment, and startHomeLoaded also waits for the goods grids and the banner
 * to have items. next reads the class and one extra of the next started screen. The tests check
 * banner, group and goods taps, paged loading at the scroll bottom, pull-to-refresh, the shortcut
 * entries, and the error view when the server is unreachable and then reachable again. The last
 * test checks that a served picture's colour reaches its tile.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.BannerUriActivity;
import com.lorsano.activity.FindSymptomActivity;
import com.lorsano.activity.GM_DieticianActivity;
import com.lorsano.activity.LoginActivity;
import com.lorsano.activity.MainActivity;
import com.lorsano.activity.PrizeForwardActivity;
import com.lorsano.activity.SearchActivity;
import com.lorsano.activity.TwodimensionCodeActivity;
import com.lorsano.bean.HomeClassifyBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    private HomeFragment startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is present right after setup, so no click or looper idle is needed; null if
        // it is missing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    private HomeFragment startHomeLoaded() throws Exception {
        HomeFragment home = startHome();
        // All three lists load asynchronously and independently, so the wait covers each of them.
        ShopServerRule.await(() -> home.gridInfoAdapter.getCount() > 0 && home.manAdapter.getCount() > 0
                && home.mBanner.getAdapter().getCount() > 0);
        return home;
    }

    /** The screen started next: its class name and its extra under key. */
    private String next(String key) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The short class name is relative to the app package and so begins with a dot, as in
        // ".activity.GoodsDetailsAct 5".
        return next.getComponent().getShortClassName() + " " + next.getStringExtra(key);
    }

    private static void tapItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getChildAt(position), position, position);
    }

    @Test
    public void bannersGroupsAndGoodsShowAndTheirTapsOpenTheirScreens() throws Exception {
        HomeFragment home = startHomeLoaded();
        assertEquals(3, home.mBanner.getAdapter().getCount());
        // Banner pages are found by tag. Page 0 must open a link screen with type and value, and
        // page 1 the goods page of sku 5.
        home.mBanner.findViewWithTag(0).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerUriActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("type"));
        assertEquals("1", news.getStringExtra("value"));
        home.mBanner.findViewWithTag(1).performClick();
        assertEquals(".activity.GoodsDetailsAct 5", next("sku_id"));

        assertEquals(2, home.babyAdapter.getCount());
        // Position 1 of the baby grid opens sku 4.
        tapItem(home.gridBaby, 1);
        assertEquals(".activity.GoodsDetailsAct 4", next("sku_id"));

        assertEquals(6, home.gridInfoAdapter.getCount());
        // Position 2 of the main goods grid opens sku 3.
        tapItem(home.mGridView, 2);
        assertEquals(".activity.GoodsDetailsAct 3", next("sku_id"));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void touch(View view, int action, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageUntilTheLastAndPullingDownRefreshes() throws Exception {
        HomeFragment home = startHomeLoaded();
        // page holds the next page number to request: 2 after the first load, 3 after the second.
        assertEquals(2, home.page);
        // A touch end is dispatched before scrolling, as when a finger lifts.
        touch(home.scrollView, MotionEvent.ACTION_UP, 0);
        // Scrolling by the content's full height reaches the bottom, which requests the next page.
        home.scrollView.scrollTo(0, home.scrollView.getChildAt(0).getHeight());
        // 6 + 2 = 8 goods once the second page has arrived.
        ShopServerRule.await(() -> home.gridInfoAdapter.getCount() == 8);
        // The end footer stays hidden while further pages may exist.
        assertEquals(View.GONE, home.ll.getVisibility());
        // the 8 goods were 2 pages of 6: the next bottom shows the end footer and asks no more
        home.scrollView.scrollTo(0, home.scrollView.getChildAt(0).getHeight());
        // The second bottom reach shows the footer right away, since the short page ended the
        // list.
        assertEquals(View.VISIBLE, home.ll.getVisibility());
        assertEquals(3, home.page);

        // Back at the top, a drag from y 100 to y 500, which is 400 pixels, pulls the refresh
        // header down; the release triggers the refresh.
        home.scrollView.scrollTo(0, 0);
        touch(home.mPull, MotionEvent.ACTION_DOWN, 100);
        touch(home.mPull, MotionEvent.ACTION_MOVE, 500);
        touch(home.mPull, MotionEvent.ACTION_UP, 500);
        ShopServerRule.await(() -> shows(home.mPull, "刷新成功"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Camera permission is granted so the scan entry starts its screen instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        startHome();
        // entries and screens are parallel arrays: entries[i] must start screens[i]. With nobody
        // signed in, the lottery entry leads to LoginActivity.
        int[] entries = {R.id.search, R.id.richScan, R.id.home_daogou, R.id.home_gmyys, R.id.home_zixun,
                R.id.home_choujiang};
        Class<?>[] screens = {SearchActivity.class, TwodimensionCodeActivity.class, FindSymptomActivity.class,
                GM_DieticianActivity.class, PrizeForwardActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anUnreachableServerShowsTheErrorViewWhoseTapLoadsThePage() throws Exception {
        // The server property is set to an address nothing answers on before startHome, so the
        // first load fails.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        HomeFragment home = startHome();
        ShopServerRule.await(() -> home.mErr.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.mPull.getVisibility());

        // The property is restored before the tap, so the retry reaches the rule's server.
        System.setProperty("shop.server", shop.server.url());
        home.mErr.performClick();
        // A successful retry must bring the full first page, with 6 goods and 3 banners, and hide
        // the error view again.
        ShopServerRule.await(() -> home.gridInfoAdapter.getCount() == 6 && home.mBanner.getAdapter().getCount() == 3
                && home.mErr.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.mPull.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodsPictureFromTheServerReachesItsTile() throws Exception {
        HomeFragment home = startHomeLoaded();
        String url = ((HomeClassifyBean) home.manAdapter.getItem(0)).getThumb_image();
        // Reads the file the server sends: the thumb URL minus the server URL prefix is resolved
        // under stubs/shop-server/files, so a URL ending in /a.png maps to
        // stubs/shop-server/files/a.png.
        int served = BitmapFactory.decodeFile("stubs/shop-server/files" + url.substring(shop.server.url().length()))
                .getPixel(0, 0);
        ImageView icon = (ImageView) home.gridMan.getChildAt(0).findViewById(R.id.homegrid_iv);
        // Image loading is asynchronous; the wait ends once the tile holds a bitmap whose first
        // pixel is close to the served one.
        ShopServerRule.await(() -> icon.getDrawable() instanceof BitmapDrawable
                && near(served, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0)));
    }

    /** The app shows pictures as RGB_565: each channel within 8 of the served colour. */
    private static boolean near(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored. For example,
        // 0xFF8040 against 0xFA8545 differs by 5 in each channel and passes.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }
}
