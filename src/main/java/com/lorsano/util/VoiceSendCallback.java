/*
 * Holds the RongChatManager passed to its constructor. onSuccess receives the message id, and
 * onError receives the id plus the client's error code.
 */
package com.lorsano.util;

import io.rong.imlib.RongIMClient;

/**
 * The send status of a voice message is ignored.
 */
class VoiceSendCallback extends RongIMClient.SendMessageCallback {
    final RongChatManager tokenManager;

    VoiceSendCallback(RongChatManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public void onSuccess(Integer messageId) {

    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

    }
}
