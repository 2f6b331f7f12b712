/*
 * Starts the app from the splash screen and checks that the main screen opens on the home tab and
 * that each bottom button shows its own fragment. shownTab reports the class of the fragment the
 * support fragment manager holds unhidden. If several are unhidden, the last one in the manager's
 * list wins. It returns null when every fragment is hidden.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.fragment.ClassifyFragment;
import com.lorsano.fragment.HomeFragment;
import com.lorsano.fragment.PersonalFragment;
import com.lorsano.fragment.ShoppingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void splashGoesOnToMainAndEachTabShowsOnItsButton() {
        // The storage permission is granted before the splash is built, so the splash runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on four seconds so that the splash's delayed start of the
        // next screen runs.
        shadowOf(splash.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(HomeFragment.class, shownTab(main));
        // buttons and tabs are parallel arrays paired by index; home comes last so that returning
        // to a tab already left is checked too.
        int[] buttons = {R.id.radio_classification, R.id.radio_shopping_cart, R.id.radio_me, R.id.radio_home};
        Class<?>[] tabs = {ClassifyFragment.class, ShoppingFragment.class, PersonalFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Lets the fragment switch posted by the click run before the shown tab is read.
            shadowOf(main.getMainLooper()).idle();
            assertEquals(tabs[i], shownTab(main));
        }
    }
}
