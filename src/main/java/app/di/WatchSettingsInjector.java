package app.di;

import com.google.android.gms.internal.wear_companion.zzazq;
import com.google.android.gms.internal.wear_companion.zzemb;
import com.google.android.gms.internal.wear_companion.zzend;
import com.google.android.gms.internal.wear_companion.zzenz;
import com.google.android.gms.internal.wear_companion.SetupFlowNavigator;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;

final class WatchSettingsInjector implements zzend {
   private final WatchSettingsInjector self;
   private final AppComponent component;

   WatchSettingsInjector(AppComponent component, WatchSettingsInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The cast throws before any field is set if the instance is not a zzenz.
    */
   public final void zza(Object instance) {
      zzenz target = (zzenz)instance;
      target.zza = (zzazq)AppComponent.getCompanionProvider(this.component).get();
      // A new SetupFlowNavigator is made for each injection, so targets never share one.
      target.zzb = new SetupFlowNavigator();
      // The provider's result must be the concrete i0_2 type, or this cast throws.
      target.zzc = (com.google.android.libraries.wear.companion.watch.impl.i0_2)AppComponent.getWatchApiProvider(this.component).get();
      target.zzd = (zzemb)AppComponent.getExitSetupManagerProvider(this.component).get();
      target.zze = (EventLoggerFactory)AppComponent.getEventLoggerProvider(this.component).get();
   }
}
