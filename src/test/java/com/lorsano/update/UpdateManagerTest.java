/*
 * Checks the update prompt MainActivity shows on start. Before each test WiFi is reported as
 * connected. A server version of 1.1 must bring up the dialog, and the server's default version
 * must bring none. updateDialog() finds the prompt by searching every dialog shown so far for a
 * tv_update_title view, and returns null when no dialog has one.
 */
package com.lorsano.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        shop.server.setAppVersion("1.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShopServerRule.await(() -> updateDialog() != null);
        assertTrue(updateDialog().isShowing());
        // The title ends with the version the server offers.
        assertTrue(((TextView) updateDialog().findViewById(R.id.tv_update_title)).getText().toString().endsWith("1.1"));

        // the download runs over FileCallBack; the unsigned package fails the signature check and is not installed
        Dialog dialog = updateDialog();
        // Confirming starts the download. The test waits for the dialog to close, then expects the
        // progress label at 100% and no installer activity started.
        dialog.findViewById(R.id.sure).performClick();
        ShopServerRule.await(() -> !dialog.isShowing());
        assertEquals("下载进度:100%", ((TextView) dialog.findViewById(R.id.tv_update)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCurrentVersionShowsNoDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no dialog to wait for, the test allows about 500 ms (20 × 25 ms) of background
        // work. It idles the main looper each round so that a dialog posted from that work would
        // be shown before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertNull(updateDialog());
    }

    private static Dialog updateDialog() {
        // getShownDialogs still lists dialogs that have been dismissed, which is why the closed
        // dialog above can still be inspected.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_update_title) != null) {
                return dialog;
            }
        }
        return null;
    }
}
