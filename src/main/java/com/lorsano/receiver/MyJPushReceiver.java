/*
 * Receives JPush broadcasts and dispatches on the intent action. A new registration id is posted
 * to the shop API. An arriving notification is stored in the local message database unless its
 * extras carry the main push code, and an opened notification starts the screen chosen by the
 * extras' pushCode. Custom messages and any other action are only logged. Saving and opening read
 * pushCode from the same extras JSON and compare it with the same CODE_ constants.
 */
package com.lorsano.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorsano.activity.MainActivity;
import com.lorsano.activity.TextMessageActivity;
import com.lorsano.activity.WebsiteMessageActivity;
import com.lorsano.bean.MessageBean;
import com.lorsano.cart.MessageDao;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "MyReceiver";

    private NotificationManager notificationManager;
    /**
     * Values of pushCode in a notification's extras JSON: the main code opens the app and is not
     * saved, the text code opens a text screen, and the website code loads a page.
     */
    private static final int CODE_MAIN = 100001;
    private static final int CODE_TEXT = 100002;
    private static final int CODE_WEBSITE = 100003;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up on the first onReceive that finds it null, using the context passed in with
        // the broadcast.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);
        }
        // The bundle is read in every branch that handles an action, so those actions are expected
        // to carry extras.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            registerDevice(regId);
            Log.i(LOG_TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(LOG_TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i(LOG_TAG, "接受到推送下来的通知");
            saveNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(LOG_TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Log.i(LOG_TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 保存通知消息到本地
     */
    private void saveNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String time = String.valueOf(System.currentTimeMillis());
        // Main-code pushes only open the app, so they are not kept as messages; any other code,
        // including ones openNotification ignores, is stored with the raw extras and the receive
        // time in milliseconds.
        if (JsonUtils.getIntPath(content, "pushCode") != CODE_MAIN) {
            MessageBean messageBean = new MessageBean();
            messageBean.setTitle(title);
            messageBean.setMessage(message);
            messageBean.setContent(content);
            messageBean.setTime(time);
            MessageDao.getInstance(context).insertMessage(messageBean);
        }
    }

    /**
     * 打开通知
     */
    private void openNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log2.logDebug(extras);
        int myValue;
        // Extras that fail to parse end the handling here, so no activity is started for that
        // notification.
        try {
            myValue = JsonUtils.getIntPath(extras, "pushCode");
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        switch (myValue) {
            case CODE_MAIN: {//打开APP
                Intent main = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a receiver
                // context rather than from an activity.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(main);
                break;
            }
            case CODE_TEXT: {//文本信息
                Intent intent = new Intent(context, TextMessageActivity.class);
                // The text screen gets the notification title and the extras' text field under the
                // keys title and text.
                String msgContent = JsonUtils.getStringPath(extras, "text");
                intent.putExtra("title", title);
                intent.putExtra("text", msgContent);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case CODE_WEBSITE: {//加载网页
                // The page address comes from the extras' website field and is passed on with the
                // title under the keys title and website.
                String value = JsonUtils.getStringPath(extras, "website");
                Intent intent = new Intent(context, WebsiteMessageActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("website", value);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            // Any other code opens nothing.
            default:
        }
    }

    /**
     * 注册设备
     */
    private void registerDevice(String id) {
        // The method name and registration id are signed first and the signature is then added as
        // sign, so the signature does not cover itself.
        Map<String, String> bmap = new HashMap<>();
        bmap.put("method", "cerp.order.deviceRegistrationId");
        bmap.put("id", id);

        String sign = CommonUtil.signParams(bmap);
        bmap.put("sign", sign);
        // The POST runs asynchronously, and its reply is handled by RegisterCallback rather than
        // by this method.
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(bmap).build()
                .execute(new RegisterCallback(MyJPushReceiver.this));
    }
}
