/*
 * zza casts its argument to DeviceUsageMetricsModelImpl and sets fields zza through zzh from
 * WearComponentImpl in that order. Only zzb and zzc come from providers read at injection time,
 * cast to RegisterableDataClient and DataClientReader. The other six come from static accessors
 * that return values directly.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzbzz;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsModelImpl;

/**
 * Injector for DeviceUsageMetricsModelImpl, created by ReceiverProvider; the factory argument passed to the constructor
 * is not stored.
 */
final class WatchInfoMembersInjector implements zzbzz {
  private final WearComponentImpl component;

  private final WatchInfoMembersInjector self = this;

  /**
   * The factory argument is not kept, so null is accepted.
   */
  WatchInfoMembersInjector(WearComponentImpl appComponent,
      WatchInfoMembersInjectorFactory serviceInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    injectDeviceUsageMetricsDataSource((DeviceUsageMetricsModelImpl) self);
  }

  private DeviceUsageMetricsModelImpl injectDeviceUsageMetricsDataSource(DeviceUsageMetricsModelImpl instance) {
    instance.zza = WearComponentImpl.dataClientReaderDataSourceProvider(this.component);
    // A failed cast here leaves zzb through zzh unset while zza is already assigned.
    instance.zzb = (RegisterableDataClient) WearComponentImpl.registerableDataClientProvider(this.component).get();
    instance.zzc = (DataClientReader) WearComponentImpl.dataClientReaderProvider(this.component).get();
    instance.zzd = WearComponentImpl.diskUsageResultBuilder(this.component);
    instance.zze = WearComponentImpl.capabilityManager(this.component);
    instance.zzf = WearComponentImpl.syncRequestSenderProvider(this.component);
    instance.zzg = WearComponentImpl.deviceUsageMetricsDaoProvider(this.component);
    instance.zzh = WearComponentImpl.databaseManagerProvider(this.component);
    return instance;
  }
}
