/*
 * Pairs a token provider built from the context with a receiver that reports token retrieval
 * results to the given handler. getToken reads the token directly. registerReceiver and
 * unregisterReceiver attach and detach that receiver on the same context, and the platform throws
 * if a receiver that is not registered is unregistered.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class SharedTokenManager {

    private Context context;
    private AkaTokenReceiver akaReceiver;
    private AkaTokenProvider tokenProvider;

    public SharedTokenManager(Context context, Handler handler) {
        this.context = context;
        akaReceiver = new AkaTokenReceiver(handler);
        tokenProvider = new AkaTokenProvider(context);
    }

    public String getToken() {
        return tokenProvider.getAkaToken();
    }

    public void registerReceiver() {
        OdsaLog.d("SharedToken receiver registered");
        context.registerReceiver(akaReceiver, akaReceiver.getIntentFilter());
    }

    public void unregisterReceiver() {
        OdsaLog.d("SharedToken receiver unregistered");
        context.unregisterReceiver(akaReceiver);
    }

}
