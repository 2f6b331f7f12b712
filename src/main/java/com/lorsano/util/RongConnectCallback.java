/*
 * Handles the result of RongIM.connect for one user. A rejected token triggers a new token fetch.
 * Success closes the loading dialog, opens customer service and registers this user's info. An
 * error only closes the loading dialog. The callback keeps the user details so a retry and the
 * user-info provider reuse the same values.
 */
package com.lorsano.util;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final RongChatManager tokenManager;
    final Context context;
    final String userId, userName, portraitUri;

    RongConnectCallback(RongChatManager tokenManager, Context context, String userId, String userName, String portraitUri) {
        this.tokenManager = tokenManager;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
        this.portraitUri = portraitUri;
    }

    @Override
    public void onTokenIncorrect() {
        Log2.logError("onTokenIncorrect---------");
        // Rejections 1 to 4 each fetch a new token. The fifth sets canRetry to false and resets
        // the count, and any later rejection does nothing.
        if (tokenManager.canRetry) {
            tokenManager.retryCount++;
            if (tokenManager.retryCount < 5) {
                tokenManager.fetchToken(context, userId, userName, portraitUri);
            } else {
                tokenManager.canRetry = false;
                tokenManager.retryCount = 0;
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        Log2.logError("onSuccess---------" + s);
        DialogHelper.dismissLoadingDialog();
        tokenManager.startCustomerService(context);
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(this), true);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, portraitUri == null ? null : Uri.parse(portraitUri)));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log2.logError("onError---------" + errorCode);
        DialogHelper.dismissLoadingDialog();
    }
}
