package com.google.android.gms.internal.wear_companion;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class SubscriptionSessionProvider implements zzhkw {
    private final zzijt resultSinkProvider;

    private final zzijt subscriptionManagerProvider;

    private final zzijt telephonyManagerProvider;

    public SubscriptionSessionProvider(zzijt eventProxy, zzijt subscriptionProvider, zzijt managerProvider) {
        this.resultSinkProvider = eventProxy;
        this.subscriptionManagerProvider = subscriptionProvider;
        this.telephonyManagerProvider = managerProvider;
    }

    @Override
    public final Object zzb() {
        PermissionApiImpl eventProxy = ((ResultSinkProvider) resultSinkProvider).zzb();
        SubscriptionManager subscriptionManager = ((SubscriptionManagerProvider) subscriptionManagerProvider).zzb();
        TelephonyManager telephonyManager = ((TelephonyManagerProvider) telephonyManagerProvider).zzb();
        return new EsimSetupHelperImpl(eventProxy, subscriptionManager, telephonyManager);
    }
}
