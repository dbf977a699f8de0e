/*
 * Dagger factory that builds a new EsimSetupHelperImpl on each get() from three sources: a
 * PermissionApiImpl, the SubscriptionManager and the TelephonyManager. Each provider is cast to
 * its concrete provider class and called directly, so a plain Provider of another type fails with
 * ClassCastException. get() is typed Object, so the helper's type is hidden from callers at
 * compile time.
 */
package com.google.android.gms.internal.wear_companion;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class SubscriptionSessionProvider implements dagger.internal.Factory {
    private final javax.inject.Provider resultSinkProvider;

    private final javax.inject.Provider subscriptionManagerProvider;

    private final javax.inject.Provider telephonyManagerProvider;

    public SubscriptionSessionProvider(javax.inject.Provider eventProxy, javax.inject.Provider subscriptionProvider, javax.inject.Provider managerProvider) {
        this.resultSinkProvider = eventProxy;
        this.subscriptionManagerProvider = subscriptionProvider;
        this.telephonyManagerProvider = managerProvider;
    }

    @Override
    public final Object get() {
        PermissionApiImpl eventProxy = ((ResultSinkProvider) resultSinkProvider).get();
        SubscriptionManager subscriptionManager = ((SubscriptionManagerProvider) subscriptionManagerProvider).get();
        TelephonyManager telephonyManager = ((TelephonyManagerProvider) telephonyManagerProvider).get();
        return new EsimSetupHelperImpl(eventProxy, subscriptionManager, telephonyManager);
    }
}
