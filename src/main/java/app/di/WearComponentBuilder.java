/*
 * Collects the thirteen modules a WearComponentImpl needs and returns the new component as a
 * ComponentContract. Callers set the application context provider, process holder and
 * configuration accessor through chained setters. build checks those three and creates a default
 * instance for each of the other ten modules that is still null. All thirteen are then passed
 * positionally to the WearComponentImpl constructor, followed by a null token.
 */
package app.di;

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
import dagger.internal.Preconditions;

/** Creates WearComponentImpl objects. */
public final class WearComponentBuilder {

    /**
     * Only this field and the process holder and configuration accessor fields have setters; the
     * other ten are filled by build.
     */
    private ApplicationContextProvider appModule;
    private CoroutineModule coroutineModule;
    private WearableClientModule wearableClientModule;
    private zzbzn deviceUsageMetricsModule;
    private zzbyw databaseModule;
    private zzcpo sdkConfigurationModule;
    private zzcpc companionMarkerModule;
    private zzddf reservedModule;
    private AuditModule auditRecorderModule;
    private ProcessHolder serviceModule;
    private ConfigurationAccessor bridgeModule;
    private zzfow emptyModule;
    private zzgea databaseFactoryModule;

  /**
   * Each setter returns this so calls can be chained. A null stored here is not caught until
   * build, where Preconditions.checkBuilderRequirement throws IllegalStateException.
   */
  public WearComponentBuilder setAppModule(ApplicationContextProvider appModule) {
    this.appModule = appModule;
    return this;
  }

  public WearComponentBuilder setServiceModule(ProcessHolder j) {
    this.serviceModule = j;
    return this;
  }

  public WearComponentBuilder setBridgeModule(ConfigurationAccessor k) {
    this.bridgeModule = k;
    return this;
  }

  /** Returns a new WearComponent. */
  public ComponentContract build() {
    // appModule, serviceModule and bridgeModule get no default. Each is handed to Preconditions.checkBuilderRequirement with
    // its class, so callers supply them through the setters.
    Preconditions.checkBuilderRequirement(appModule, ApplicationContextProvider.class);
    // Defaults are written back into the builder's fields, so a second build call passes the very
    // same module instances to its component.
    if (coroutineModule == null) {
      this.coroutineModule = new CoroutineModule();
    }
    if (wearableClientModule == null) {
      this.wearableClientModule = new WearableClientModule();
    }
    if (deviceUsageMetricsModule == null) {
      this.deviceUsageMetricsModule = new zzbzn();
    }
    if (databaseModule == null) {
      this.databaseModule = new zzbyw();
    }
    if (sdkConfigurationModule == null) {
      this.sdkConfigurationModule = new zzcpo();
    }
    if (companionMarkerModule == null) {
      this.companionMarkerModule = new zzcpc();
    }
    if (reservedModule == null) {
      this.reservedModule = new zzddf();
    }
    if (auditRecorderModule == null) {
      this.auditRecorderModule = new AuditModule();
    }
          // These checks run after the first eight defaults have been created, so a missing
          // process holder or configuration accessor fails only after those modules are allocated.
          // The exception still stops the component from being constructed.
          Preconditions.checkBuilderRequirement(serviceModule, ProcessHolder.class);
      Preconditions.checkBuilderRequirement(bridgeModule, ConfigurationAccessor.class);
    if (emptyModule == null) {
      this.emptyModule = new zzfow();
    }
    if (databaseFactoryModule == null) {
      this.databaseFactoryModule = new zzgea();
    }
    // Arguments are positional: the thirteen modules appear in the same order as the field
    // declarations, and the trailing null fills the token parameter.
    return new WearComponentImpl(appModule, coroutineModule, wearableClientModule, deviceUsageMetricsModule, databaseModule, sdkConfigurationModule, companionMarkerModule, reservedModule, auditRecorderModule, serviceModule, bridgeModule, emptyModule, databaseFactoryModule, null);
  }

  /**
   * Package-private, so only code in app.di can create a builder; the token argument is not
   * stored.
   */
  WearComponentBuilder(WearComponentBuilderToken token) {}
}
