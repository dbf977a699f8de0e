/*
 * Dagger factory that gathers six dependencies from its providers and builds a new
 * EsimProfileHandlingServiceManager on each get call. As the casts in get show, sessionProvider
 * supplies the EsimCommunicator and accountProvider supplies the MainDispatcherHolder.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import app.style.EsimConfiguration;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigController;
import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class CarrierSetupProvider implements dagger.internal.Factory {
    private final javax.inject.Provider carrierApiProvider;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider profileProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider watchApiProvider;

    public CarrierSetupProvider(javax.inject.Provider carrierApiProvider, javax.inject.Provider contextProvider, javax.inject.Provider sessionProvider, javax.inject.Provider profileProvider, javax.inject.Provider accountProvider, javax.inject.Provider watchApiProvider) {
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
        // profileProvider and accountProvider are cast to ProfileProvider and MainScopeFactory and
        // called directly, so they must be those concrete classes; the other four are used through
        // the Provider interface, with only the result cast.
        EsimConfiguration esimConfiguration = ((ProfileProvider) this.profileProvider).get();
        MainDispatcherHolder mainDispatcherHolder = ((MainScopeFactory) this.accountProvider).get();
        WatchApi watchApi = (WatchApi) this.watchApiProvider.get();
        // Argument order must follow the constructor: controller, context, communicator,
        // configuration, dispatcher holder, then watch API.
        return new EsimProfileHandlingServiceManager(carrierConfigController, context, esimCommunicator, esimConfiguration, mainDispatcherHolder, watchApi);
    }
}
