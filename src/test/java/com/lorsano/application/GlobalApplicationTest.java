/*
 * Checks the application object Robolectric creates from the manifest, and its auto-login against
 * the rule's server. The first test expects the singleton, a positive screen width, the image
 * loader and the HTTP client to be ready at start. The other tests seed stored credentials through
 * storedLogin, call autoLogin directly and read back the preferences it wrote.
 */
package com.lorsano.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsano.ShopServerRule;
import com.lorsano.util.PreferenceStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void startsFromManifestAndSetsUpImageLoaderAndHttpClient() {
        // Identity rather than equality: getInstance has to return the manifest-declared
        // application object itself.
        assertSame(RuntimeEnvironment.getApplication(), GlobalApplication.getInstance());
        assertTrue(GlobalApplication.screenWidth > 0);
        assertSame(ImageLoader.getInstance(), GlobalApplication.getInstance().getImageLoader());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(OkHttpUtils.getInstance().getOkHttpClient());
    }

    /**
     * Seeds a phone, a password and the placeholder token "old", so a test can tell whether
     * autoLogin replaced the token.
     */
    private PreferenceStore storedLogin(String password) {
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("uname", "13800138000");
        prefs.putString("password", password);
        prefs.putString("accesstoken", "old");
        return prefs;
    }

    @Test
    public void autoLoginSavesANewTokenThatTheServerAccepts() {
        PreferenceStore prefs = storedLogin("s5821f047715f593549fadbe3bb5ff55");
        // The assertions follow with no wait, so this test needs autoLogin to have stored the
        // member id and new token by the time it returns.
        GlobalApplication.getInstance().autoLogin();
        assertEquals("1001", prefs.getString("member_id"));
        assertTrue(shop.server.tokenValid("1001", prefs.getString("accesstoken")));
    }

    @Test
    public void autoLoginWithAWrongPasswordClearsTheLogin() {
        PreferenceStore prefs = storedLogin("wrong");
        GlobalApplication.getInstance().autoLogin();
        // A rejected password must blank both the token and the user name, leaving no half-kept
        // login.
        assertEquals("", prefs.getString("accesstoken"));
        assertEquals("", prefs.getString("uname"));
    }
}
