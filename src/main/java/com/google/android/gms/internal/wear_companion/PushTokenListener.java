package com.google.android.gms.internal.wear_companion;

/** Told by the push token manager when the push token is ready (with its status) or refreshed. */
public interface PushTokenListener {
    void onPushTokenReady(int returnValue);

    void onPushTokenRefreshed();
}
