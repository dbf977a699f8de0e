package app.di;

import com.google.android.gms.internal.wear_companion.zzaru;
import com.google.android.gms.internal.wear_companion.zzarw;
import com.google.android.gms.internal.wear_companion.zzeyr;
import com.google.android.gms.internal.wear_companion.zzfot;
import com.google.android.gms.internal.wear_companion.zzgcr;
import com.google.android.gms.internal.wear_companion.zzgdf;

final class WifiSetupControllerMembersInjector implements zzgcr {
  private final WearComponentImpl component;

  private final WifiSetupControllerMembersInjector selfRef;

  WifiSetupControllerMembersInjector(WearComponentImpl component, WifiSetupControllerMembersInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  /**
   * Same six zzgdf fields, in the same order, as WifiSetupControllerInjector, but sourced from
   * WearComponentImpl. The two must be edited together to stay alike.
   */
  @Override
  public final void zza(Object instance) {
      // Any other type fails this cast before the first field is written.
      zzgdf controller = (zzgdf) instance;
      controller.zza = WearComponentImpl.getMainCoroutineDispatcher(component);
      // Fields zzb, zzd, zze and zzf come from providers on every call. A provider that throws
      // leaves the fields after it unset.
      controller.zzb = (zzarw) WearComponentImpl.messageSenderProvider(component).zzb();
      controller.zzc = WearComponentImpl.getWifiSyncController(component);
      controller.zzd = (zzaru) WearComponentImpl.messageClientReceiverProvider(component).zzb();
      controller.zze = (zzeyr) WearComponentImpl.setupStateProvider(component).zzb();
      controller.zzf = (zzfot) WearComponentImpl.eventLoggerProvider(component).zzb();
    }
  }
