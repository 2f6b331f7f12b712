package com.lorsano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsano.util.PreferenceStore;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server for one test, points the app at it (shop.server, HTTP proxy) and drops the app's
 * singletons that hold the previous test's application.
 */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() throws Throwable {
        for (String name : new String[]{"util.PreferenceStore", "cart.DbManager", "cart.MessageDao",
                "cart.ScanHistoryDao", "cart.SearchHistoryDao", "cart.ShoppingCartDb"}) {
            Field f = Class.forName("com.lorsano." + name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        server = ShopServer.start();
        server.pointAppHere();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Puts the prefs that the app's sign-in writes for the seeded member, with a token the server accepts. */
    public PreferenceStore signIn() {
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("islogin", true);
        prefs.putString("uname", "13800138000");
        prefs.putString("password", "s5821f047715f593549fadbe3bb5ff55");
        prefs.putString("member_id", "1001");
        prefs.putString("accesstoken", server.tokenFor("1001"));
        return prefs;
    }

    /** Puts a line in the seeded member's server cart. */
    public void inCart(String productId, int quantity) {
        ObjectNode line = JsonNodeFactory.instance.objectNode();
        line.put("goods_id", productId);
        line.put("product_id", productId);
        line.put("quantity", String.valueOf(quantity));
        server.cart("1001").add(line);
    }

    /** Idles the main looper until the condition holds: OkHttp answers on its own threads and posts back. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
