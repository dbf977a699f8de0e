package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.DumpLogger;
import com.google.android.gms.internal.wear_companion.TaggedLogger;
import android.content.Context;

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

    WearComponentImpl(ApplicationContextProvider applicationContextProvider, CoroutineModule coroutineModule, WearableClientModule wearableClientModule, zzbzn deviceUsageMetricsModule, zzbyw databaseModule, zzcpo sdkConfigurationModule, zzcpc companionMarkerModule, zzddf reservedModule, AuditModule auditRecorderModule, ProcessHolder processHolder, ConfigurationAccessor configurationAccessor, zzfow emptyModule, zzgea databaseFactoryModule, WearComponentBuilderToken token) {
        this.applicationContextProvider = applicationContextProvider;
        this.processHolder = processHolder;
        this.configurationAccessor = configurationAccessor;
        ContextProvider contextFactory = new ContextProvider(applicationContextProvider);
        this.contextProvider = () -> (Context) contextFactory.get();
        this.invisibleActivityProvider = DoubleCheck.provider(() -> new InvisibleActivityProvider(contextProvider.get()));
        this.logBufferProvider = DoubleCheck.provider(LogBuffer::new);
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

    /** The members injector of each SDK class that injects itself, by class. */
    @Override
    public Map<Class<?>, javax.inject.Provider<?>> getMap() {
        Map<Class<?>, javax.inject.Provider<?>> injectors = new LinkedHashMap<>();
        injectors.put(DumpLogReceiver.class, () -> new DumpLogMembersInjector2(self, null));
        injectors.put(InvisibleActivity.class, () -> new InvisibleActivityFactory(self, null).zza());
        injectors.put(TaggedLogger.class, () -> new TaggedLoggerInjector(self, null));
        return Collections.unmodifiableMap(injectors);
    }

    @Override
    public Set<Resettable> zzaK() {
        return Collections.emptySet();
    }
}
