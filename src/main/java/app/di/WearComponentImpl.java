package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.DumpLogger;
import com.google.android.gms.internal.wear_companion.TaggedLogger;

import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder;
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.SetupState;
import com.google.android.gms.internal.wear_companion.WifiSetupController;
import com.google.android.gms.internal.wear_companion.WifiSyncGmsController;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.Resettable;
import com.google.android.gms.internal.wear_companion.CoroutineModule;
import com.google.android.gms.internal.wear_companion.AuditModule;
import com.google.android.gms.internal.wear_companion.WearableClientModule;
import com.google.android.gms.internal.wear_companion.zzbyw;
import com.google.android.gms.internal.wear_companion.zzbzn;
import com.google.android.gms.internal.wear_companion.zzcpc;
import com.google.android.gms.internal.wear_companion.zzcpo;
import com.google.android.gms.internal.wear_companion.zzddf;
import com.google.android.gms.internal.wear_companion.zzfow;
import com.google.android.gms.internal.wear_companion.zzgea;

import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver;
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity;

import dagger.internal.Provider;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import log.LogBuffer;

import com.google.android.libraries.wear.companion.watch.WatchApi;
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver;
import setup.SetupStatusModel;
import com.google.android.libraries.wear.companion.init.boot.WearBootReceiver;
import com.google.android.gms.internal.wear_companion.CdmAssociationManager;
import com.google.android.libraries.wear.companion.setup.status.impl.PersistentSetupStatusReceiver;

/**
 * The SDK's component in the persistent process, built by WearComponentBuilder from its modules.
 * It hands out the members injectors of the SDK classes that live in this process (getMap) and the
 * startup listeners that PersistentProcessInitializer triggers. What the persistent process shares
 * with the application process (context, message client and listeners, setup state, the watch API
 * and what it is built from) comes from one application graph built here from the same modules, so
 * each object exists once in this process too.
 */
public final class WearComponentImpl implements ComponentContract {
    private final WearComponentImpl self = this;
    /** The application graph of this process: it creates the objects both processes use. */
    private final AppComponent shared;

    WearComponentImpl(ApplicationContextProvider applicationContextProvider, CoroutineModule coroutineModule, WearableClientModule wearableClientModule, zzbzn deviceUsageMetricsModule, zzbyw databaseModule, zzcpo sdkConfigurationModule, zzcpc companionMarkerModule, zzddf reservedModule, AuditModule auditRecorderModule, ProcessHolder processHolder, ConfigurationAccessor configurationAccessor, zzfow emptyModule, zzgea databaseFactoryModule, WearComponentBuilderToken token) {
        this.shared = new AppComponent(applicationContextProvider, coroutineModule, wearableClientModule, deviceUsageMetricsModule, databaseModule,
                sdkConfigurationModule, databaseFactoryModule, null, null, auditRecorderModule, processHolder, configurationAccessor, emptyModule,
                companionMarkerModule, null, null);
    }

    /** The component itself, for the subcomponent factories and providers created from it. */
    static WearComponentImpl getSelf(WearComponentImpl component) {
        return component;
    }

    public static WearComponentBuilder builder() {
        return new WearComponentBuilder(null);
    }

    static DumpLogger getDumpLogger(WearComponentImpl component) {
        return AppComponent.dumpLogger(component.shared);
    }

    static Provider<Clock> clockProvider(WearComponentImpl component) {
        return AppComponent.clockProvider(component.shared);
    }

    static Provider<InvisibleActivityProvider> getActivityRegistrar(WearComponentImpl component) {
        return AppComponent.activityRegistrarProvider(component.shared);
    }

    /** The one log buffer the dump logger's receiver writes to. */
    static Provider<LogBuffer> getLogBufferProvider(WearComponentImpl component) {
        return AppComponent.getLogBufferProvider(component.shared);
    }

    static MainDispatcherHolder getMainCoroutineDispatcher(WearComponentImpl component) {
        return AppComponent.getMainCoroutineDispatcher(component.shared);
    }

    /** The watch API of this process, the one the application graph creates. */
    static Provider<WatchApi> getWatchApiImpl(WearComponentImpl component) {
        return AppComponent.getWatchApiProvider(component.shared);
    }

    /** The setup status this process keeps, as the application process reports it (PersistentSetupStatusReceiver). */
    static Provider<SetupStatusModel> setupStatusModelProvider(WearComponentImpl component) {
        return AppComponent.getSetupStatusModelProvider(component.shared);
    }

    static CdmAssociationManager cdmAssociationManager(WearComponentImpl component) {
        return AppComponent.cdmAssociationManager(component.shared);
    }

    static Provider<Object> getMessageSenderProvider(WearComponentImpl component) {
        return AppComponent.getMessageSenderProvider(component.shared);
    }

    static Provider<MessageListenerRegistry> messageClientReceiverProvider(WearComponentImpl component) {
        return AppComponent.messageClientReceiverProvider(component.shared);
    }

    static Provider<SetupState> setupStateProvider(WearComponentImpl component) {
        return AppComponent.setupStateProvider(component.shared);
    }

    static Provider<EventLoggerFactory> eventLoggerProvider(WearComponentImpl component) {
        return EventLoggerFactory::new;
    }

    static WifiSyncGmsController getWifiSyncController(WearComponentImpl component) {
        return AppComponent.getWifiSyncController(component.shared);
    }

    // The proxy service's members, from the application graph of this process.
    static Provider<com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor> getBluetoothStatusMonitorProvider(WearComponentImpl component) {
        return AppComponent.getBluetoothStatusMonitorProvider(component.shared);
    }

    static Provider<com.google.android.gms.internal.wear_companion.ResponseListener> getProxyServiceManagerProvider(WearComponentImpl component) {
        return AppComponent.getProxyServiceManagerProvider(component.shared);
    }

    static Provider<WatchApi> getWatchApiProvider(WearComponentImpl component) {
        return AppComponent.getWatchApiProvider(component.shared);
    }

    /** The members injector of each SDK class that injects itself, by class. */
    @Override
    public Map<Class<?>, javax.inject.Provider<?>> getMap() {
        // The objects that the application graph creates here (the watch API's models among them) are
        // injected by that graph's injectors; the classes of this process follow.
        Map<Class<?>, javax.inject.Provider<?>> injectors = new LinkedHashMap<>(shared.getMap());
        injectors.put(DumpLogReceiver.class, ((ReceiverFactory3) new X8ProviderFactory(self).get())::zza);
        injectors.put(InvisibleActivity.class, () -> new InvisibleActivityFactory(self, null).create());
        injectors.put(TaggedLogger.class, ((SyncAdapterInjectorFactory) new Ra2ProviderFactory(self).get())::zza);
        injectors.put(PairedWatchesBroadcastReceiver.class, () -> new PairedWatchesReceiverInjector2(self, null));
        injectors.put(PersistentSetupStatusReceiver.class, new ContextProviderF(self));
        injectors.put(WearBootReceiver.class, ((BootReceiverFactory) new BootReceiverFactoryProvider(self).get())::create);
        injectors.put(com.google.android.libraries.wear.companion.proxy.service.ProxyService.class, ((TaskProvider) new ContextProviderC(self).get())::zza);
        injectors.put(WifiSetupController.class, ((WifiSetupMembersInjectorFactory) new WifiSetupMembersInjectorFactoryProvider(self).get())::zza);
        return Collections.unmodifiableMap(injectors);
    }

    @Override
    public Set<Resettable> zzaK() {
        return Collections.emptySet();
    }
}
