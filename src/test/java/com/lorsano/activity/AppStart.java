/*
 * Runs the app's launch path under Robolectric with native graphics, as a manual run rather than
 * an assertion test. It switches the default display to a standard status bar by reflection,
 * starts the shop server, points the app at it and grants storage read permission. It builds
 * SplashActivity with the package's launch intent, advances the main looper 4 seconds to get the
 * next intent, and builds that activity. After letting it settle, it prints the shown texts and
 * saves a PNG of the window.
 */
package com.lorsano.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test): starts the stand-in shop server, launches the launcher activity from the
 * manifest, follows Splash on to MainActivity, prints the visible texts and writes target/start.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // A phone shows a status bar; Robolectric's default display has none.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        // Each SystemUi member is looked up by name, so on a Robolectric without them the run
        // fails here with a reflection exception before anything starts.
        java.lang.reflect.Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
        java.lang.reflect.Method setBehavior = systemUi.getMethod("setStatusBarBehavior",
                Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        java.lang.reflect.Field standard = systemUi.getField("STANDARD_STATUS_BAR");
        forDisplay.setAccessible(true);
        setBehavior.setAccessible(true);
        standard.setAccessible(true);
        setBehavior.invoke(forDisplay.invoke(null), standard.get(null));
        ShopServer server = ShopServer.start();
        server.pointAppHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the splash's delayed tasks that are due within 4 seconds, so the next line can read
        // the activity it started; if nothing has started by then, next is null and the following
        // lines fail.
        shadowOf(splash.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Sleeping between idles gives work on other threads time to post back to the main looper;
        // 20 rounds of 100 ms allow about 2 seconds.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(main.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        printTexts(root);
        // The decor view must already be laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/start.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // Hidden views and all their descendants are skipped, because isShown is false once any
        // ancestor is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
