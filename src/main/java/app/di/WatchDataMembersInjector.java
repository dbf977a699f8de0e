package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzbzf;
import com.google.android.gms.internal.wear_companion.zzdvm;
import com.google.android.gms.internal.wear_companion.zzdwp;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.libraries.wear.companion.watch.WatchApi;

/**
 * Injector for zzdwp; keeps only the component, and the factory argument passed to the constructor
 * is not stored.
 */
final class WatchDataMembersInjector implements zzdvm {
  private final AppComponent component;

  private final WatchDataMembersInjector self = this;

  WatchDataMembersInjector(AppComponent appComponent, WatchDataMembersInjectorFactory watchDataMembersInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    injectPhoneSwitchingModel((zzdwp) self);
  }

  /**
   * Provider-backed fields are fetched through zzb() on every injection, so nothing is reused from
   * an earlier one. Returns the same instance it was given.
   */
  private zzdwp injectPhoneSwitchingModel(zzdwp instance) {
    instance.zzb = AppComponent.accountsController(this.component);
    instance.zzc = AppComponent.mainCoroutineDispatcher(this.component);
    instance.zzd = AppComponent.capabilityManager(this.component);
    instance.zze = (MessageSender) AppComponent.messageSenderProvider(this.component).get();
    instance.zzf = (MessageListenerRegistry) AppComponent.messageClientReceiverProvider(this.component).get();
    instance.zzg = AppComponent.connectionManager(this.component);
    instance.zzh = (WatchApi) AppComponent.watchApiProvider(this.component).get();
    instance.zzi = AppComponent.companionDeviceManagerWrapper(this.component);
    instance.zzk = (EventLoggerFactory) AppComponent.eventLoggerFactoryProvider(this.component).get();
    instance.zzj = (zzbzf) AppComponent.dataSyncCompletionManagerProvider(this.component).get();
    instance.zzl = this.component.zzc();
    return instance;
  }
}
