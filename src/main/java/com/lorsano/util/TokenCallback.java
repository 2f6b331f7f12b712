/*
 * Handles the token request: it parses the response body as RongYunBean and saves the token on the
 * manager and in preferences under "Token". It then reconnects through connectRongIM. Errors go to
 * the base class and to Log2, whose methods do nothing.
 */
package com.lorsano.util;

import android.content.Context;

import com.lorsano.bean.RongYunBean;
import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

class TokenCallback extends StringResponseCallback {
    final RongChatManager tokenManager;
    final Context context;
    final String userId, portraitUri, userName;

    TokenCallback(RongChatManager tokenManager, Context context, String userId, String userName,
                  String portraitUri) {
        this.tokenManager = tokenManager;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
        this.portraitUri = portraitUri;
    }

    @Override
    public void handleResponse(final String response, int id) {
        super.handleResponse(response, id);
        Log2.logError(response);
        RongYunBean token = JsonUtils.fromJson(response, RongYunBean.class);
        tokenManager.token = token.getToken();
        // connectRongIM shows the loading dialog again, and showLoadingDialog closes this one
        // first, so only one stays on screen.
        DialogHelper.showLoadingDialog(context, "");
        // A RongChatManager created later reads this stored token in its constructor.
        PreferenceStore.getInstance(context).putString("Token", tokenManager.token);
        tokenManager.connectRongIM(context, userId, userName, portraitUri);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        Log2.logError(e.getMessage());
    }
}
