package app.di;

import com.google.android.gms.internal.wear_companion.zzbap;
import com.google.android.gms.internal.wear_companion.zzbbe;
import com.google.android.gms.internal.wear_companion.zzbbp;

final class BatteryStatisticsInjector implements zzbap {
  private final AppComponent module;

  private final BatteryStatisticsInjector selfRef;

  BatteryStatisticsInjector(AppComponent module, BatteryStatisticsInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void zza(Object instance) {
      // The argument must be a zzbbe. Fields are filled in order, so a throwing provider leaves
      // the later fields unset.
      zzbbe client = (zzbbe) instance;
      client.zzb = AppComponent.getBatteryStatisticsUpdateHandler(module);
      client.zzc = (zzbbp) AppComponent.batteryStatisticsMessageSenderProvider(module).get();
      client.zzd = AppComponent.getCapabilityManager(module);
    }
  }
