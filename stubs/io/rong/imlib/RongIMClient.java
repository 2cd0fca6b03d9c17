/*
 * ErrorCode has only NO_SERVER, unlike the library's many codes.
 */
package io.rong.imlib;

/** Plain stand-in for the chat service's client types, which can't be had here. */
public class RongIMClient {
    public enum ErrorCode { NO_SERVER }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
