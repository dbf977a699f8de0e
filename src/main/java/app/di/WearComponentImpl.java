package app.di;

import com.google.android.gms.internal.wear_companion.Resettable;
import com.google.android.gms.internal.wear_companion.zzatg;
import com.google.android.gms.internal.wear_companion.zzazw;
import com.google.android.gms.internal.wear_companion.zzbsc;
import com.google.android.gms.internal.wear_companion.zzbyw;
import com.google.android.gms.internal.wear_companion.zzbzn;
import com.google.android.gms.internal.wear_companion.zzcpc;
import com.google.android.gms.internal.wear_companion.zzcpo;
import com.google.android.gms.internal.wear_companion.zzddf;
import com.google.android.gms.internal.wear_companion.zzfow;
import com.google.android.gms.internal.wear_companion.zzgea;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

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

    WearComponentImpl(ApplicationContextProvider applicationContextProvider, zzatg coroutineModule, zzbsc wearableClientModule, zzbzn deviceUsageMetricsModule, zzbyw databaseModule, zzcpo sdkConfigurationModule, zzcpc companionMarkerModule, zzddf reservedModule, zzazw auditRecorderModule, ProcessHolder processHolder, ConfigurationAccessor configurationAccessor, zzfow emptyModule, zzgea databaseFactoryModule, WearComponentBuilderToken token) {
        this.applicationContextProvider = applicationContextProvider;
        this.processHolder = processHolder;
        this.configurationAccessor = configurationAccessor;
    }

    public static WearComponentBuilder builder() {
        return new WearComponentBuilder(null);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<?>> getMap() {
        return Collections.emptyMap();
    }

    @Override
    public Set<Resettable> zzaK() {
        return Collections.emptySet();
    }
}
