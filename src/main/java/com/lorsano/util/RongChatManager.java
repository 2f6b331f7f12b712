/*
 * Gets a Rong IM token for a user, connects with it, and opens a customer-service chat once
 * connected. The token starts as the one stored under "Token" in PreferenceStore, and
 * connectRongIM uses it. When the server rejects it, RongConnectCallback calls fetchToken.
 * TokenCallback then stores the new token here and in preferences and calls connectRongIM again.
 * These three classes form a loop that retryCount and canRetry bound.
 */
package com.lorsano.util;

import android.content.Context;
import android.net.Uri;

import com.lorsano.application.GlobalApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RongChatManager {

    /**
     * Shared retry state: RongConnectCallback sets canRetry to false after the fifth rejected
     * token and resets retryCount; nothing sets it back to true on this instance.
     */
    boolean canRetry = true;
    /**
     * Token passed to RongIM.connect; it is empty until one has been stored in preferences.
     */
    String token;
    int retryCount;

    public RongChatManager(Context context) {
        this.token = PreferenceStore.getInstance(context).getString("Token", "");
    }

    public void fetchToken(final Context context, final String userId, final String userName,
                           final String portraitUri) {
        // The nonce and timestamp are new for each request and go into headers beside the
        // signature computed from them, so each request carries a new signature.
        String nonce = String.valueOf(new SecureRandom().nextDouble());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String appSecret = "YOUR_APP_SECRET";
        StringBuffer signatureSource = new StringBuffer().append(appSecret).append(nonce)
                .append(timestamp);// App
        // Secret+Nonce+Timestamp
        String signature = new Sha1Digest().digestHex(signatureSource.toString().getBytes());

        Map<String, String> map = new HashMap<>();
        // A missing id or name falls back to a fixed guest label, and a missing portrait to a
        // fixed image address; TokenCallback still gets the original, possibly null, values.
        map.put("userId", userId == null ? "游客" : userId);
        map.put("name", userName == null ? "游客" : userName);
        map.put("portraitUri", portraitUri == null
                ? "http://www.portal.example/public/images/2f/b7/7d/d6c5bec794b96434d07737c60e2e7bbb7808273e.jpg?1458005100#w"
                : portraitUri);
        OkHttpUtils
                .post()
                .url("https://api.cn.ronghub.com/user/getToken.json")
                .addHeader("App-key", "YOUR_APP_KEY")
                .addHeader("Nonce", nonce)
                .addHeader("Timestamp", timestamp)
                .addHeader("Signature", signature)
                .params(map)
                .build()
                .execute(new TokenCallback(this, context, userId, userName, portraitUri));
    }

    public void connectRongIM(final Context context, final String userId, String userName,
                              String portraitUri) {
        // RongConnectCallback dismisses this loading dialog on success or error.
        DialogHelper.showLoadingDialog(context, "");
        // Connects only in the app's main process, whose name equals the package name; in other
        // processes the method does nothing more.
        if (context.getApplicationInfo().packageName.equals(GlobalApplication.getProcessName(context))) {
            RongIM.connect(token, new RongConnectCallback(this, context, userId, userName, portraitUri));
        }
    }

    /**
     * Package-private so RongConnectCallback can open the chat after a successful connect.
     */
    final void startCustomerService(Context context) {
        CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName("在线客服")
                .build();
        RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID",
                null,
                info);
    }

    /**
     * Copies an asset into voice.amr in the storage directory in 1 KB chunks, then sends it as a
     * voice message to targetId in a private conversation.
     */
    private void sendVoiceMessage(Context context, String targetId) {
        File voiceFile = new File(StorageUtil.getStorageDir(), "voice.amr");
        try {
            InputStream is = context.getAssets().open("BlackBerry.amr");
            OutputStream os = new FileOutputStream(voiceFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            is.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri selectedUri = Uri.fromFile(voiceFile);
        // The second argument is the message duration, fixed here at 10.
        VoiceMessage voiceMessage = VoiceMessage.obtain(selectedUri, 10);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId,
                voiceMessage, "", "", new VoiceSendCallback(this), new MessageSendCallback(this));
    }

}
