/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): the callback types and error codes the app uses. */
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }
}
