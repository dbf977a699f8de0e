/*
 * Member injector for zzdwp backed by a WearComponentImpl: zza fills eleven fields, zzb through
 * zzl, some straight from component accessors and the rest from provider get() results cast to the
 * expected types.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzbzf;
import com.google.android.gms.internal.wear_companion.zzdvm;
import com.google.android.gms.internal.wear_companion.zzdwp;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.libraries.wear.companion.watch.WatchApi;

final class WatchApiInjector3 implements zzdvm {
   private final WatchApiInjector3 self;
   private final WearComponentImpl component;

   WatchApiInjector3(WearComponentImpl component, WatchApiInjector3Args args) {
      this.self = this;
      this.component = component;
   }

   public final void zza(Object instance) {
      // An instance of the wrong type throws ClassCastException before any field is set.
      zzdwp target = (zzdwp)instance;
      target.zzb = WearComponentImpl.getAccountsController(this.component);
      target.zzc = WearComponentImpl.getMainDispatcher(this.component);
      // zzd and zze both come from the message client: zzd from getMessageClientSender, and zze
      // from the provider's get().
      target.zzd = WearComponentImpl.getMessageClientSender(this.component);
      // From here on each cast can throw if a provider returns another type, leaving the fields
      // above set and the later ones unchanged.
      target.zze = (MessageSender)WearComponentImpl.getMessageClientProvider(this.component).get();
      target.zzf = (MessageListenerRegistry)WearComponentImpl.getConnectionManagerProvider(this.component).get();
      target.zzg = WearComponentImpl.getCompanionDeviceManagerWrapper(this.component);
      target.zzh = (WatchApi)WearComponentImpl.getWatchApiProvider(this.component).get();
      target.zzi = WearComponentImpl.getEventReporter(this.component);
      target.zzk = (EventLoggerFactory)WearComponentImpl.getEventLoggerProvider(this.component).get();
      // zzk is written before zzj, so a failing zzj cast leaves zzk already set.
      target.zzj = (zzbzf)WearComponentImpl.getDataSourceProvider(this.component).get();
      target.zzl = WearComponentImpl.getAvailabilityFlow(this.component);
   }
}
