/*
 * Application singleton. At startup it records the screen size, starts push messaging, adjusts the
 * shared HTTP client and configures the image loader that adapters reach through getImageLoader
 * and getDisplayOptions. autoLogin signs in again with the stored username and password, or with
 * stored third-party ids. On success it saves the returned member id and access token; when the
 * server rejects the login, it clears all stored login data. The request is synchronous, so
 * autoLogin must be called off the main thread, and callers read the new token from
 * PreferenceStore afterwards.
 */
package com.lorsano.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import android.app.ActivityManager;
import android.content.Context;

import com.lorsano.R;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.StorageUtil;
import com.lorsano.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GlobalApplication extends Application {
    /**
     * Set once in onCreate from the display metrics, in pixels; 0 until then.
     */
    public static int screenWidth = 0;//屏幕宽
    public static int screenHeight = 0;//屏幕高

    private static GlobalApplication instance;
    /**
     * Built in initImageLoader. It caches images in memory and on disk, stretches them to the
     * target size and shows the default logo while loading and on failure. It decodes to RGB_565,
     * which takes 2 bytes per pixel instead of 4.
     */
    private DisplayImageOptions displayOptions;// 显示Image的设置对象
    private ImageLoader imageLoader;// 图片加载器对象
    private String sessionKey = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the init calls, so any code they trigger can already reach getInstance.
        instance = this;
        //获取屏幕信息
        DisplayMetrics dm= getApplicationContext().getResources().getDisplayMetrics();
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;

        initJPush();
        initOkHttp();
        initImageLoader();
    }

    /**
     * Rebuilds OkHttpUtils' client with a pool that keeps up to 5 idle connections for 20 seconds
     * each and a 20-second write timeout. It then passes that client to OkHttpUtils.getInstance.
     */
    private void initOkHttp() {
        //自定义OkHttpClient对象
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectionPool(new ConnectionPool(5, 20 * 1000, TimeUnit.MILLISECONDS))
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.getInstance(okHttpClient);

    }

    /**
     * 初始化推送方法
     */
    private void initJPush() {
        // 初始化极光推送
        // 关闭 debug 模式
        JPushInterface.setDebugMode(false);
        // 初始化sdk
        JPushInterface.init(this);

    }

    /**
     * 图片加载初始化
     */
    private void initImageLoader() {
        // The disk cache lives under StorageUtil's cache directory and is capped at 200 files.
        String cacheDir = StorageUtil.getCacheDir();//缓存路径名
        imageLoader = ImageLoader.getInstance();
        // Worked case: a 256 MB heap limit gives 32 MB. The long result is cast to int.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);// 运行时最大内存的1/8
        // Three loader threads are used, and decoded images kept in memory are capped at 480 by
        // 800 pixels.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPoolSize(3)
                .memoryCacheExtraOptions(480,800)
                .diskCache(new UnlimitedDiskCache(new File(cacheDir)))//缓存到该路径下
                .diskCacheFileCount(200)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//2MB 的内存缓存
                .memoryCacheSize(memoryCacheSize)
                .build();

        // This init, and the display options built below, must finish before any adapter calls
        // displayImage.
        ImageLoader.getInstance().init(config);

        // 初始化显示图片的配置对象
        displayOptions = new DisplayImageOptions.Builder().
                cacheInMemory(true).
                        cacheOnDisk(true).
                        imageScaleType(ImageScaleType.EXACTLY_STRETCHED).// 设置缩放的类型
                        showImageOnLoading(R.mipmap.default_log).// 默认图片
                        showImageOnFail(R.mipmap.default_log).// 默认图片
                        bitmapConfig(Bitmap.Config.RGB_565).// 设置图片显示的格式
                        build();
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * 获取显示图片的对象
     */
    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }


    /**
     * 自动更新Session
     */
    public void autoLogin() {

        //首先获取到Preference的值
        String username = PreferenceStore.getInstance(this).getString("uname", "");
        String password = PreferenceStore.getInstance(this).getString("password", "");
        // Empty strings mark missing values, so the member sign-in method is used only when both
        // the username and the password are non-empty.
        Map<String, String> params = new HashMap<>();
        //有账号密码则直接登录，否则用第三方信息登录
        if (!username.equals("") && !password.equals("")) {
            params.put("method", "b2c.member.signin");
            params.put("uname", username);
            params.put("password", password);
        } else {
            // In this branch the third-party fields are sent as stored, even when they are empty.
            String provider_code = PreferenceStore.getInstance(this).getString("provider_code", "");
            String provider_openid = PreferenceStore.getInstance(this).getString("provider_openid", "");
            String openid = PreferenceStore.getInstance(this).getString("openid", "");

            params.put("method", "cerp.order.trustLoginCallback");

            params.put("openid", openid);
            params.put("provider_code", provider_code);
            params.put("provider_openid", provider_openid);
        }

        //获取签名
        String sign = CommonUtil.signParams(params);
        // The signature is computed before sign is added, so it covers every other parameter but
        // not itself.
        params.put("sign", sign);
        //提交登录请求
        try {
            // execute() blocks until the response arrives.
            Response response = OkHttpUtils.get()
                    .url("http://api.shop.example/index.php/api")
                    .params(params)
                    .build()
                    .execute();
            String json = response.body().string();
            // Everything before the first brace is dropped: for the body "ab{...}", start is 2 and
            // parsing begins at the brace. A body with no brace is reported as a network error.
            int start = json.indexOf("{");
            if (start < 0) {
                ToastUtil.showNetworkError(getApplicationContext());
                return;
            }
            json = json.substring(start, json.length());
            // An rsp other than "succ" shows a network error and leaves the stored login data
            // unchanged.
            if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
                //登录成功
                if (JsonUtils.getStringPath(json, "data", "status").equals("true")) {
                    // Only a data.status of "true" saves a new member id and token; callers read
                    // the token back under the "accesstoken" key.
                    String member_id = JsonUtils.getStringPath(json, "data", "member_id");
                    String access_token = JsonUtils.getStringPath(json, "data", "accesstoken");
                    //登录成功，将数据保存
                    PreferenceStore.getInstance(getApplicationContext()).putString("member_id", member_id);
                    PreferenceStore.getInstance(getApplicationContext()).putString("accesstoken", access_token);

                } else {
                    //登录失败从preference里移除登录信息
                    PreferenceStore.getInstance(getApplicationContext()).putString("uname", "");
                    // A rejected login wipes the credentials, the third-party ids, the member id
                    // and the token, and sets islogin to false. The next autoLogin therefore takes
                    // the third-party branch with empty values.
                    PreferenceStore.getInstance(getApplicationContext()).putString("password", "");
                    PreferenceStore.getInstance(getApplicationContext()).putBoolean("islogin", false);
                    PreferenceStore.getInstance(getApplicationContext()).putString("openid", "");
                    PreferenceStore.getInstance(getApplicationContext()).putString("provider_code", "");
                    PreferenceStore.getInstance(getApplicationContext()).putString("provider_openid", "");
                    PreferenceStore.getInstance(getApplicationContext()).putString("member_id", "");
                    PreferenceStore.getInstance(getApplicationContext()).putString("accesstoken", "");
                }
            } else {
                ToastUtil.showNetworkError(getApplicationContext());
            }

        } catch (IOException e) {
            // An I/O failure is only logged: stored data stays unchanged, and the caller gets no
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        // Compares this process id with each running process and returns that entry's name, or
        // null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
