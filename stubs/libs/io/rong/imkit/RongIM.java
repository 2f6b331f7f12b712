/*
 * Stand-in for the RongCloud IMKit 2.x SDK (not the real library). There is no chat server or native IMLib here:
 * connect() answers onTokenIncorrect() for an empty token, else onError(RC_NET_UNAVAILABLE), and sendMessage()
 * onError, on the main thread, so onSuccess never comes and the customer-service chat is never opened.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && (token == null || token.isEmpty())) {
                    callback.onTokenIncorrect();
                } else if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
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
