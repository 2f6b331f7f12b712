/*
 * Result callback for a sent Rong IM message: on success the result is cast to Message and passed
 * to onMessageSent; that hook and onError have empty bodies, so both outcomes are ignored.
 */
package com.lorsano.util;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class MessageSendCallback extends RongIMClient.ResultCallback {
    final RongChatManager tokenManager;

    MessageSendCallback(RongChatManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public void onSuccess(Object o) {
        onMessageSent((Message) o);
    }

    public void onMessageSent(Message message) {

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
