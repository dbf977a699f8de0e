package com.google.android.gms.internal.wear_companion;

/** Receives the response to a request handed to OdsaManager. */
public interface ProfileResponseCallback {
    void onResponse(PushTokenResponse response);
}
