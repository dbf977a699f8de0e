package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzbzz;
import com.google.android.gms.internal.wear_companion.zzcax;

/**
 * Fills the eight fields zza through zzh of a zzcax from the application component.
 */
final class WatchSyncMembersInjector implements zzbzz {
   private final WatchSyncMembersInjector self;
   private final AppComponent component;

   WatchSyncMembersInjector(AppComponent component, WatchSyncMembersInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The cast runs first, so an instance that is not a zzcax throws before any field is set. Each
    * call overwrites all eight fields.
    */
   public final void zza(Object instance) {
      zzcax target = (zzcax)instance;
      target.zza = AppComponent.getDataClientReaderFactory(this.component);
      target.zzb = (RegisterableDataClient)AppComponent.getDataClientProvider(this.component).get();
      target.zzc = (DataClientReader)AppComponent.getDataClientReaderProvider(this.component).get();
      target.zzd = AppComponent.getDeviceUsageSource(this.component);
      target.zze = AppComponent.getCapabilityManager(this.component);
      target.zzf = AppComponent.getSyncRequestSender(this.component);
      target.zzg = AppComponent.getDeviceUsageMetricsDao(this.component);
      target.zzh = AppComponent.getDatabaseManager(this.component);
   }
}
