/*
 * Assembles an EsimSetupController from injected providers. The constructor only stores thirteen
 * providers, and get then pulls the dependencies from them, adds the IO dispatcher, and passes
 * everything to the controller constructor. The field names do not describe what each provider
 * yields; the cast in get shows the real type. For example, loggerProvider supplies the
 * BluetoothStatusMonitor, storageProvider supplies the profile, and sessionProvider supplies the
 * ResultSink. Each get call builds a new controller, while whether its dependencies are shared
 * depends on the providers passed in.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.android.libraries.wear.companion.esim.carrier.EsimCarrierManager;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ControllerProvider implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider carrierProvider;
    private final javax.inject.Provider flowProvider;
    private final javax.inject.Provider telephonyProvider;
    private final javax.inject.Provider subscriptionProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider subscriptionManagerProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider schedulerProvider;
    private final javax.inject.Provider repositoryProvider;

    /**
     * Calls no provider, so creating this object builds none of the controller's dependencies;
     * everything is fetched lazily on each get.
     */
    public ControllerProvider(javax.inject.Provider contextProvider, javax.inject.Provider configProvider, javax.inject.Provider carrierProvider, javax.inject.Provider flowProvider, javax.inject.Provider telephonyProvider, javax.inject.Provider subscriptionProvider, javax.inject.Provider eventProvider, javax.inject.Provider loggerProvider, javax.inject.Provider storageProvider, javax.inject.Provider subscriptionManagerProvider, javax.inject.Provider sessionProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider repositoryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.carrierProvider = carrierProvider;
        this.flowProvider = flowProvider;
        this.telephonyProvider = telephonyProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.eventProvider = eventProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // This slot is only cast to Context, so any Provider works here as long as its value is a
        // Context.
        Context context = (Context) this.contextProvider.get();
        // Several providers are cast to concrete provider classes. Passing any other Provider
        // implementation in those slots fails here with a ClassCastException.
        EsimConfig config = ((SharedInstanceProvider) this.configProvider).get();
        // Plain casts like this one accept any Provider implementation but fail with
        // ClassCastException if the provided value has another type.
        EsimCarrierManager carrierManager = (EsimCarrierManager) this.carrierProvider.get();
        EsimCommunicator communicator = (EsimCommunicator) this.flowProvider.get();
        TelephonyManager telephonyManager = ((TelephonyManagerProvider) this.telephonyProvider).get();
        AppScope appScope = ((MainScopeFactory) this.subscriptionProvider).get();
        EsimCarrierApi carrierApi = (EsimCarrierApi) this.eventProvider.get();
        BluetoothStatusMonitor bluetoothStatusMonitor = (BluetoothStatusMonitor) this.loggerProvider.get();
        fa.f_2 profile = ((ProfileProvider) this.storageProvider).get();
        SubscriptionManager subscriptionManager = ((SubscriptionManagerProvider) this.subscriptionManagerProvider).get();
        ResultSink resultSink = ((ResultSinkProvider) this.sessionProvider).get();
        // The dispatcher is read directly from Dispatchers.getIO instead of from a provider, so
        // injection cannot swap in another dispatcher for the controller.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Throws NullPointerException before the controller is built if the dispatcher is null.
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        ProfileStore profileStore = (ProfileStore) this.repositoryProvider.get();
        // Built with new on every call, so two get calls yield two distinct controllers even when
        // every dependency is shared. The argument order must match the EsimSetupController
        // constructor.
        return new EsimSetupController(context, config, carrierManager, communicator, telephonyManager, appScope, carrierApi, bluetoothStatusMonitor, profile, subscriptionManager, resultSink, dispatcher, profileStore);
    }
}
