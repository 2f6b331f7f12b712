/*
 * Stand-in for the RongCloud IMKit 2.x SDK (not the real library). There is no chat server or native IMLib here:
 * connect() asks the shop server that the system property shop.server names (it stands in for the chat service's
 * server, issuing tokens at /user/getToken.json) about the token at /user/connect.json: onSuccess(userId) for the
 * token it last issued for that userId, onTokenIncorrect() for an empty token or any other, onError(RC_NET_UNAVAILABLE)
 * when no server answers. sendMessage() answers onError. Callbacks run on the main thread. startCustomerServiceChat() opens no
 * conversation: it does nothing. refreshUserInfoCache() keeps the user info, which a test can read.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private UserInfo cachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String userId = token == null || token.isEmpty() ? "" : userIdOf(token);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && userId == null) {
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (callback != null && userId.isEmpty()) {
                            callback.onTokenIncorrect();
                        } else if (callback != null) {
                            callback.onSuccess(userId);
                        }
                    }
                });
            }
        }).start();
    }

    /** The userId the shop server keeps the token for, "" for a token it does not keep, null when none answers. */
    private static String userIdOf(String token) {
        String server = System.getProperty("shop.server");
        if (server == null) {
            return null;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + "/user/connect.json").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
            Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject answer = new JSONObject(in.hasNext() ? in.next() : "");
            in.close();
            return answer.optInt("code") == 200 ? answer.optString("userId") : "";
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        cachedUserInfo = userInfo;
    }

    /** Test-only: the user info last handed to refreshUserInfoCache, or null. */
    public UserInfo cachedUserInfoForTest() {
        return cachedUserInfo;
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo info) {
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback,
                            final RongIMClient.ResultCallback<Message> resultCallback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(null, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
                if (resultCallback != null) {
                    resultCallback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
