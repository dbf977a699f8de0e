package app.di;

import com.google.android.gms.internal.wear_companion.zzaru;
import com.google.android.gms.internal.wear_companion.zzarw;
import com.google.android.gms.internal.wear_companion.zzeyr;
import com.google.android.gms.internal.wear_companion.zzfot;
import com.google.android.gms.internal.wear_companion.zzgcr;
import com.google.android.gms.internal.wear_companion.zzgdf;

final class WifiSetupControllerInjector implements zzgcr {
  private final AppComponent module;

  private final WifiSetupControllerInjector selfRef;

  WifiSetupControllerInjector(AppComponent module, WifiSetupControllerInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  /**
   * Mirrors WifiSetupControllerMembersInjector field for field, but draws from AppComponent. A
   * zzgdf field added to one is not filled by the other.
   */
  @Override
  public final void zza(Object instance) {
      zzgdf controller = (zzgdf) instance;
      // Fields are set in order, so a throwing provider leaves the later fields unset.
      controller.zza = AppComponent.getMainCoroutineDispatcher(module);
      controller.zzb = (zzarw) AppComponent.messageSenderProvider(module).zzb();
      controller.zzc = AppComponent.getWifiSyncController(module);
      controller.zzd = (zzaru) AppComponent.messageClientReceiverProvider(module).zzb();
      controller.zze = (zzeyr) AppComponent.setupStateProvider(module).zzb();
      controller.zzf = (zzfot) AppComponent.eventLoggerProvider(module).zzb();
    }
  }
