package com.lorsano.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.lorsano.R;
import com.lorsano.manager.AppLifecycleManager;
import com.lorsano.init.AppInitializer;
import com.lorsano.utils.CacheDirUtils;
import com.lorsano.utils.JsonUtils;
import com.lorsano.utils.PreferenceHelper;
import com.lorsano.utils.SignUtils;
import com.lorsano.utils.NetworkErrorHandler;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GlobalApplocation extends Application {
    public static int screenWidth = 0;//屏幕宽
    public static int screenHeight = 0;//屏幕高

    private static GlobalApplocation instance;
    private c_2 displayOptions;// 显示Image的设置对象
    private d_2 imageLoader;// 图片加载器对象
    private String sessionKey = "";

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        AppLifecycleManager.getInstance(this).init();
        //获取屏幕信息
        DisplayMetrics dm= getApplicationContext().getResources().getDisplayMetrics();
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;

        initJPush();
        initOkHttp();
        initComponents();//app启动初始化组件对象
        initImageLoader();
    }

    private void initComponents() {
        AppInitializer.getInstance().init(getApplicationContext());
    }

    private void initOkHttp() {
        //自定义OkHttpClient对象
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectionPool(new ConnectionPool(5, 20 * 1000, TimeUnit.MILLISECONDS))
                .writeTimeout(20, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.getInstance(okHttpClient);

    }

    @Override
    public void onTerminate() {
        AppLifecycleManager.getInstance(this).release();
        super.onTerminate();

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
        String cacheDir = CacheDirUtils.getImageCacheDir();//缓存路径名
        imageLoader = d_2.a();
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);// 运行时最大内存的1/8
        e_2 config = new e_2.a(
                getApplicationContext())
                .a(3)
                .a(480,800)
                .a(new com.nostra13.universalimageloader.a.a.a.b(new File(cacheDir)))//缓存到该路径下
                .c(200)
                .a(new com.nostra13.universalimageloader.a.b.a.c(2 * 1024 * 1024))//2MB 的内存缓存
                .b(memoryCacheSize)
                .a();

        d_2.a().a(config);

        // 初始化显示图片的配置对象
        displayOptions = new c_2.a().
                b(true).
                        a(true).
                        a(ImageScaleType.EXACTLY_STRETCHED).// 设置缩放的类型
                        a(R.mipmap.default_log).// 默认图片
                        b(R.mipmap.default_log).// 默认图片
                        a(Bitmap.Config.RGB_565).// 设置图片显示的格式
                        a();
    }

    public static GlobalApplocation getInstance() {
        return instance;
    }

    public d_2 getImageLoader() {
        return imageLoader;
    }

    /**
     * 获取显示图片的对象
     */
    public c_2 getDisplayImageOptions() {
        return displayOptions;
    }


    /**
     * 自动更新Session
     */
    public void refreshSession() {

        //首先获取到Preference的值
        String username = PreferenceHelper.getInstance(this).getString("uname", new String[]{""});
        String password = PreferenceHelper.getInstance(this).getString("password", new String[]{""});
        Map<String, String> params = new HashMap<>();
        //有账号密码则直接登录，否则用第三方信息登录
        if (!username.equals("") && !password.equals("")) {
            params.put("method", "b2c.member.signin");
            params.put("uname", username);
            params.put("password", password);
        } else {
            String provider_code = PreferenceHelper.getInstance(this).getString("provider_code", new String[]{""});
            String provider_openid = PreferenceHelper.getInstance(this).getString("provider_openid", new String[]{""});
            String openid = PreferenceHelper.getInstance(this).getString("openid", new String[]{""});

            params.put("method", "cerp.order.trustLoginCallback");

            params.put("openid", openid);
            params.put("provider_code", provider_code);
            params.put("provider_openid", provider_openid);
        }

        //获取签名
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        //提交登录请求
        try {
            Response response = OkHttpUtils.get()
                    .url("http://api.shop.example/index.php/api")
                    .params(params)
                    .build()
                    .execute();
            String json = response.body().string();
            json = json.substring(json.indexOf("{"), json.length());
            if (JsonUtils.getValue(json, "rsp").equals("succ")) {
                //登录成功
                if (JsonUtils.getValue(json, "data", "status").equals("true")) {
                    String member_id = JsonUtils.getValue(json, "data", "member_id");
                    String access_token = JsonUtils.getValue(json, "data", "accesstoken");
                    //登录成功，将数据保存
                    PreferenceHelper.getInstance(getApplicationContext()).put("member_id", member_id);
                    PreferenceHelper.getInstance(getApplicationContext()).put("accesstoken", access_token);

                } else {
                    //登录失败从preference里移除登录信息
                    PreferenceHelper.getInstance(getApplicationContext()).put("uname", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("password", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("islogin", false);
                    PreferenceHelper.getInstance(getApplicationContext()).put("openid", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("provider_code", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("provider_openid", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("member_id", "");
                    PreferenceHelper.getInstance(getApplicationContext()).put("accesstoken", "");
                }
            } else {
                NetworkErrorHandler.handle(getApplicationContext());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
