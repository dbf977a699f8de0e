package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzbzz;
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsModelImpl;

/**
 * Fills the eight injected fields of a DeviceUsageMetricsModelImpl (a watch's device usage metrics model) from the
 * application component.
 */
final class WatchSyncMembersInjector implements zzbzz {
   private final WatchSyncMembersInjector self;
   private final AppComponent component;

   WatchSyncMembersInjector(AppComponent component, WatchSyncMembersInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The cast runs first, so an instance that is not a DeviceUsageMetricsModelImpl throws before any field is set. Each
    * call overwrites the fields it sets.
    */
   public final void accept(Object instance) {
      DeviceUsageMetricsModelImpl target = (DeviceUsageMetricsModelImpl)instance;
      target.deviceUsageMetricsSyncConfiguration = AppComponent.getDeviceUsageMetricsSyncConfiguration(this.component);
      target.registrableDataClient = AppComponent.getRegisterableDataClient(this.component).get();
      target.dataClientReader = AppComponent.getDataClientReader(this.component).get();
      target.capabilityManager = AppComponent.getCapabilityManager(this.component);
      target.deviceUsageMetricsSyncRequestSender = AppComponent.getSyncRequestSender(this.component);
      target.deviceUsageMetricsDao = AppComponent.getDeviceUsageMetricsDao(this.component);
      target.deviceUsageMetricsDatabaseManager = AppComponent.getDatabaseManager(this.component);
      target.watchAppsModel = AppComponent.getWatchAppsModel(this.component);
   }
}
