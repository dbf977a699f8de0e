package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * The push token of the ODSA session: the entitlement server reaches the app through it. It tells
 * the session's listener (PushTokenCallback) when a token request ends (onPushTokenReady: 1 still
 * pending, 2 received, 3 failed) and when a new token arrived (onPushTokenRefreshed). Tokens and
 * results arrive through OdsaManager.postFirstEvent / postSecondEvent, on the ODSA thread.
 */
public final class PushTokenManager2 {
    static final int STATUS_PENDING = 1;
    static final int STATUS_RECEIVED = 2;
    static final int STATUS_FAILED = 3;

    private static PushTokenManager2 instance;

    private PushTokenListener listener;
    private Object config;
    private String token;
    private int status;

    private PushTokenManager2() {}

    public static synchronized PushTokenManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenManager2();
        }
        return instance;
    }

    public synchronized void setListener(PushTokenListener listener) {
        this.listener = listener;
    }

    /** Remembers the session's push configuration; a new one drops the token of the old. */
    public synchronized void register(Object config, int mode) {
        if (this.config != config) {
            token = null;
            status = 0;
        }
        this.config = config;
        OdsaLog.d("push token registered, mode : " + mode);
    }

    /** Answers at once with a token already held, else marks the request pending. */
    public synchronized void requestToken() {
        status = token != null ? STATUS_RECEIVED : STATUS_PENDING;
        if (listener != null) listener.onPushTokenReady(status);
    }

    public synchronized String getToken() {
        return token;
    }

    /** A new token from the push service (source names the service, status its state). */
    public synchronized void processEvent(String newToken, String source, int state) {
        OdsaLog.d("push token event from " + source + " : " + state);
        boolean changed = newToken != null && !newToken.equals(token);
        if (newToken != null) token = newToken;
        if (changed && status == STATUS_RECEIVED && listener != null) {
            listener.onPushTokenRefreshed();
        }
    }

    /** The end of a token request: the token (null when it failed) and its result code. */
    public synchronized void processResult(String newToken, String source, int result) {
        OdsaLog.d("push token result from " + source + " : " + result);
        if (newToken != null) token = newToken;
        status = token != null ? STATUS_RECEIVED : STATUS_FAILED;
        if (listener != null) listener.onPushTokenReady(status);
    }
}
