/*
 * Exposes SharedTokenManager through the SharedTokenProvider interface. Each of the three calls
 * goes unchanged to the single manager that the constructor creates from the same context and
 * handler.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

public class SharedTokenManagerImpl implements SharedTokenProvider {
    private final SharedTokenManager sharedTokenManager;

    public SharedTokenManagerImpl(Context context, Handler handler) {
        this.sharedTokenManager = new SharedTokenManager(context, handler);
    }

    @Override
    public String getToken() {
        return this.sharedTokenManager.getToken();
    }

    @Override
    public void registerReceiver() {
        this.sharedTokenManager.registerReceiver();
    }

    @Override
    public void unregisterReceiver() {
        this.sharedTokenManager.unregisterReceiver();
    }
}
