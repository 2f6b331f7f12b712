package com.lorsano.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void startsFromManifestAndSetsUpImageLoaderAndHttpClient() {
        assertSame(RuntimeEnvironment.getApplication(), GlobalApplication.getInstance());
        assertTrue(GlobalApplication.screenWidth > 0);
        assertSame(ImageLoader.getInstance(), GlobalApplication.getInstance().getImageLoader());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(OkHttpUtils.getInstance().getOkHttpClient());
    }
}
