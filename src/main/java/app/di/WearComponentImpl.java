package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.DumpLogger;
import com.google.android.gms.internal.wear_companion.TaggedLogger;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.BluetoothAdapterHolder;
import com.google.android.gms.internal.wear_companion.CompanionPreferences;
import com.google.android.gms.internal.wear_companion.DefaultMessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder;
import com.google.android.gms.internal.wear_companion.MessageClientFactory;
import com.google.android.gms.internal.wear_companion.MessageClientProvider;
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.PendingSetupWatchStore;
import com.google.android.gms.internal.wear_companion.SessionComponent;
import com.google.android.gms.internal.wear_companion.SetupState;
import com.google.android.gms.internal.wear_companion.SetupStateDataStoreProvider;
import com.google.android.gms.internal.wear_companion.SetupStateImpl;
import com.google.android.gms.internal.wear_companion.WifiSetupController;
import com.google.android.gms.internal.wear_companion.WifiSyncGmsController;
import com.google.android.gms.internal.wear_companion.WifiSyncGmsControllerImpl;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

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

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import log.LogBuffer;

/**
 * The SDK's component in the persistent process, built by WearComponentBuilder from its modules.
 * Like AppComponent it hands out members injectors (getMap) and the startup listeners that
 * PersistentProcessInitializer triggers; bindings are added as the classes they create come into
 * the build.
 */
public final class WearComponentImpl implements ComponentContract {
    private final ApplicationContextProvider applicationContextProvider;
    private final ProcessHolder processHolder;
    private final ConfigurationAccessor configurationAccessor;
    private final WearComponentImpl self = this;

    private final Provider<Context> contextProvider;
    private final Provider<InvisibleActivityProvider> invisibleActivityProvider;
    private final Provider<LogBuffer> logBufferProvider;
    private final Provider<Clock> clockProvider = DoubleCheck.provider(Clock::new);
    private final Provider<MessageClient> messageClientProvider;
    private final Provider<Object> messageSenderProvider;
    private final Provider<MessageListenerRegistry> messageListenerRegistryProvider;
    private final Provider<MainDispatcherHolder> mainCoroutineDispatcherProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<SetupState> setupStateProvider;

    WearComponentImpl(ApplicationContextProvider applicationContextProvider, CoroutineModule coroutineModule, WearableClientModule wearableClientModule, zzbzn deviceUsageMetricsModule, zzbyw databaseModule, zzcpo sdkConfigurationModule, zzcpc companionMarkerModule, zzddf reservedModule, AuditModule auditRecorderModule, ProcessHolder processHolder, ConfigurationAccessor configurationAccessor, zzfow emptyModule, zzgea databaseFactoryModule, WearComponentBuilderToken token) {
        this.applicationContextProvider = applicationContextProvider;
        this.processHolder = processHolder;
        this.configurationAccessor = configurationAccessor;
        ContextProvider contextFactory = new ContextProvider(applicationContextProvider);
        this.contextProvider = () -> (Context) contextFactory.get();
        this.invisibleActivityProvider = DoubleCheck.provider(() -> new InvisibleActivityProvider(contextProvider.get()));
        this.logBufferProvider = DoubleCheck.provider(LogBuffer::new);
        // As in AppComponent: one message client, sender, listener registry and setup state per component.
        this.messageClientProvider = DoubleCheck.provider(new MessageClientProvider(contextProvider));
        MessageClientFactory messageSenderFactory = new MessageClientFactory(messageClientProvider);
        this.messageSenderProvider = DoubleCheck.provider(messageSenderFactory::get);
        this.messageListenerRegistryProvider = DoubleCheck.provider(() -> new DefaultMessageListenerRegistry(messageClientProvider.get()));
        this.mainCoroutineDispatcherProvider = DoubleCheck.provider(() -> coroutineModule.createMainDispatcher(Dispatchers.getMain()));
        this.packageManagerProvider = new PackageManagerProvider(applicationContextProvider)::getPackageManager;
        this.setupStateProvider = DoubleCheck.provider(() -> new SetupStateImpl(new PendingSetupWatchStore(new CompanionPreferences(contextProvider.get())),
                BluetoothAdapterHolder.INSTANCE.getAdapter(), new SetupStateDataStoreProvider(contextProvider, Dispatchers::getIO).get(), new SessionComponent(), Dispatchers.getMain()));
    }

    /** The component itself, for the subcomponent factories and providers created from it. */
    static WearComponentImpl getSelf(WearComponentImpl component) {
        return component;
    }

    public static WearComponentBuilder builder() {
        return new WearComponentBuilder(null);
    }

    static DumpLogger getDumpLogger(WearComponentImpl component) {
        return new DumpLogger(component.contextProvider.get());
    }

    static Provider<Clock> clockProvider(WearComponentImpl component) {
        return component.clockProvider;
    }

    static Provider<InvisibleActivityProvider> getActivityRegistrar(WearComponentImpl component) {
        return component.invisibleActivityProvider;
    }

    /** The one log buffer the dump logger's receiver writes to. */
    static Provider<LogBuffer> getLogBufferProvider(WearComponentImpl component) {
        return component.logBufferProvider;
    }

    static MainDispatcherHolder getMainCoroutineDispatcher(WearComponentImpl component) {
        return component.mainCoroutineDispatcherProvider.get();
    }

    static Provider<Object> getMessageSenderProvider(WearComponentImpl component) {
        return component.messageSenderProvider;
    }

    static Provider<MessageListenerRegistry> messageClientReceiverProvider(WearComponentImpl component) {
        return component.messageListenerRegistryProvider;
    }

    static Provider<SetupState> setupStateProvider(WearComponentImpl component) {
        return component.setupStateProvider;
    }

    static Provider<EventLoggerFactory> eventLoggerProvider(WearComponentImpl component) {
        return EventLoggerFactory::new;
    }

    static WifiSyncGmsController getWifiSyncController(WearComponentImpl component) {
        return new WifiSyncGmsControllerImpl(Wearable.getWifiClient(component.contextProvider.get()), component.packageManagerProvider.get(), new SessionComponent());
    }

    /** The members injector of each SDK class that injects itself, by class. */
    @Override
    public Map<Class<?>, javax.inject.Provider<?>> getMap() {
        Map<Class<?>, javax.inject.Provider<?>> injectors = new LinkedHashMap<>();
        injectors.put(DumpLogReceiver.class, () -> new DumpLogMembersInjector2(self, null));
        injectors.put(InvisibleActivity.class, () -> new InvisibleActivityFactory(self, null).zza());
        injectors.put(TaggedLogger.class, () -> new TaggedLoggerInjector(self, null));
        injectors.put(WifiSetupController.class, ((WifiSetupMembersInjectorFactory) new WifiSetupMembersInjectorFactoryProvider(self).get())::zza);
        return Collections.unmodifiableMap(injectors);
    }

    @Override
    public Set<Resettable> zzaK() {
        return Collections.emptySet();
    }
}
