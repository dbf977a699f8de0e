/*
 * Gathers modules and required dependencies, then assembles an AppComponent from them. Callers
 * supply the application context provider, process holder and configuration accessor through three
 * fluent setters, each of which returns the same builder so calls can chain. build() gives each of
 * the other twelve modules a newly constructed default, then passes all fifteen values to the
 * AppComponent constructor. The fields keep their values after build(), so a second build() reuses
 * the same module instances and the same required values.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.CoroutineModule;
import com.google.android.gms.internal.wear_companion.AuditModule;
import com.google.android.gms.internal.wear_companion.WearableClientModule;
import com.google.android.gms.internal.wear_companion.zzbyw;
import com.google.android.gms.internal.wear_companion.zzbzn;
import com.google.android.gms.internal.wear_companion.zzcpc;
import com.google.android.gms.internal.wear_companion.zzcpo;
import com.google.android.gms.internal.wear_companion.zzdib;
import com.google.android.gms.internal.wear_companion.zzdil;
import com.google.android.gms.internal.wear_companion.zzfow;
import com.google.android.gms.internal.wear_companion.zzgcn;
import com.google.android.gms.internal.wear_companion.zzgea;
import dagger.internal.Preconditions;

public final class ComponentBuilder {
    /**
     * Required. It is set only by applicationContextProvider and is the first value build()
     * checks.
     */
    private ApplicationContextProvider appModule;
    /**
     * This field and the eleven other module fields with no setter start out null, and only
     * build() assigns them.
     */
    private CoroutineModule coroutineModule;
    private WearableClientModule wearableClientModule;
    private zzbzn deviceUsageMetricsDaoProvider;
    private zzbyw wearDatabaseModule;
    private zzcpo sdkConfigurationMapper;
    private zzgea databaseFactory;
    private zzdib wearCompanionMarker2;
    private zzdil wearCompanionMarkerTwo;
    private AuditModule wearAuditRecorderFactory;
    /**
     * Required. It is set only by processHolder, and build() checks it after the defaults are
     * created.
     */
    private ProcessHolder processHolder;
    /**
     * Required. It is set only by configurationAccessor and is the last requirement build()
     * checks.
     */
    private ConfigurationAccessor configurationAccessor;
    private zzfow emptyModule;
    private zzcpc wearCompanionMarker;
    private zzgcn emptyUtility2;

    public final CompanionComponent build() {
        // The application context provider, process holder and configuration accessor have no
        // default. Each is passed to Preconditions.checkBuilderRequirement with its class instead of being created here.
        Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextProvider.class);
        // Each default is created only while its field is still null. The first build() allocates
        // it, and any later build() on this builder passes the same instance again.
        if (this.coroutineModule == null) {
            this.coroutineModule = new CoroutineModule();
        }
        if (this.wearableClientModule == null) {
            this.wearableClientModule = new WearableClientModule();
        }
        if (this.deviceUsageMetricsDaoProvider == null) {
            this.deviceUsageMetricsDaoProvider = new zzbzn();
        }
        if (this.wearDatabaseModule == null) {
            this.wearDatabaseModule = new zzbyw();
        }
        if (this.sdkConfigurationMapper == null) {
            this.sdkConfigurationMapper = new zzcpo();
        }
        if (this.databaseFactory == null) {
            this.databaseFactory = new zzgea();
        }
        if (this.wearCompanionMarker2 == null) {
            this.wearCompanionMarker2 = new zzdib();
        }
        if (this.wearCompanionMarkerTwo == null) {
            this.wearCompanionMarkerTwo = new zzdil();
        }
        if (this.wearAuditRecorderFactory == null) {
            this.wearAuditRecorderFactory = new AuditModule();
        }
        // The order of the checks decides which missing value is reported. If both the context
        // provider and the process holder are unset, the context provider check fails first,
        // before any default module exists.
        Preconditions.checkBuilderRequirement(this.processHolder, ProcessHolder.class);
        Preconditions.checkBuilderRequirement(this.configurationAccessor, ConfigurationAccessor.class);
        if (this.emptyModule == null) {
            this.emptyModule = new zzfow();
        }
        if (this.wearCompanionMarker == null) {
            this.wearCompanionMarker = new zzcpc();
        }
        if (this.emptyUtility2 == null) {
            this.emptyUtility2 = new zzgcn();
        }
        // References are passed by value, so a later setter call on this builder leaves an
        // AppComponent that was already built unchanged and affects only the next build().
        return new AppComponent(this.appModule, this.coroutineModule, this.wearableClientModule, this.deviceUsageMetricsDaoProvider, this.wearDatabaseModule, this.sdkConfigurationMapper, this.databaseFactory, this.wearCompanionMarker2, this.wearCompanionMarkerTwo, this.wearAuditRecorderFactory, this.processHolder, this.configurationAccessor, this.emptyModule, this.wearCompanionMarker, this.emptyUtility2, null);
    }

    /**
     * Stores the value without checking it. A null passed here is caught only when build() runs.
     */
    public final ComponentBuilder applicationContextProvider(ApplicationContextProvider moduleInterface) {
        this.appModule = moduleInterface;
        return this;
    }

    /**
     * Stores the value unchecked. A null is rejected only by the check in build().
     */
    public final ComponentBuilder processHolder(ProcessHolder appProcessController) {
        this.processHolder = appProcessController;
        return this;
    }

    /**
     * Stores the value unchecked. A null is rejected only by the check in build().
     */
    public final ComponentBuilder configurationAccessor(ConfigurationAccessor carrierRepository) {
        this.configurationAccessor = carrierRepository;
        return this;
    }

    /**
     * The constructor is package-private, so only code in app.di can create a builder.
     */
    ComponentBuilder(ComponentBuilderMarker marker) {}

}
