package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.style.EsimConfiguration;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigController;
import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class CarrierSetupProvider implements ClientProvider {
    private final InstanceProvider carrierApiProvider;
    private final InstanceProvider contextProvider;
    private final InstanceProvider sessionProvider;
    private final InstanceProvider profileProvider;
    private final InstanceProvider accountProvider;
    private final InstanceProvider watchApiProvider;

    public CarrierSetupProvider(InstanceProvider carrierApiProvider, InstanceProvider contextProvider, InstanceProvider sessionProvider, InstanceProvider profileProvider, InstanceProvider accountProvider, InstanceProvider watchApiProvider) {
        this.carrierApiProvider = carrierApiProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
        this.watchApiProvider = watchApiProvider;
    }

    @Override
    public final Object get() {
        CarrierConfigController carrierConfigController = (CarrierConfigController) this.carrierApiProvider.get();
        Context context = (Context) this.contextProvider.get();
        EsimCommunicator esimCommunicator = (EsimCommunicator) this.sessionProvider.get();
        EsimConfiguration esimConfiguration = ((ProfileProvider) this.profileProvider).get();
        MainDispatcherHolder mainDispatcherHolder = ((MainScopeFactory) this.accountProvider).create();
        WatchApi watchApi = (WatchApi) this.watchApiProvider.get();
        return new EsimProfileHandlingServiceManager(carrierConfigController, context, esimCommunicator, esimConfiguration, mainDispatcherHolder, watchApi);
    }
}
