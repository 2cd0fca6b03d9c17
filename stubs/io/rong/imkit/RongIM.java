/*
 * The callback runs synchronously, before connect returns, and onSuccess is never called.
 */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

/** Plain stand-in for the chat service, which can't be had here: connect answers onError at once (no chat server here). */
public class RongIM {
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        callback.onError(RongIMClient.ErrorCode.NO_SERVER);
    }
}
