package app.di;

import app.wearable.WearableListenerServiceComponent;

import com.google.android.gms.internal.wear_companion.zzaph;
import com.google.android.gms.internal.wear_companion.zzbsn;
import com.google.android.gms.internal.wear_companion.zzhlc;
import com.google.android.gms.internal.wear_companion.zzhle;
import com.google.android.gms.internal.wear_companion.zzhlf;
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService;

final class WearableListenerInjector implements WearableListenerServiceComponent {
   private final WearableListenerInjector self;
   private final AppComponent component;
   private final zzhlc c;
   private final zzhlc d;

   WearableListenerInjector(AppComponent component, WearableListenerInjectorArgs args) {
      this.self = this;
      this.component = component;
      // Collects the two listener providers into a set provider.
      zzhle listenersBuilder = zzhlf.zza(2, 0);
      zzhlc firstListenerProvider = AppComponent.getFirstListenerProvider(this.component);
      listenersBuilder.zza(firstListenerProvider);
      zzhlc secondListenerProvider = AppComponent.getSecondListenerProvider(this.component);
      listenersBuilder.zza(secondListenerProvider);
      // Both listener providers must be added before zzb() builds the set, because later additions
      // do not reach c.
      this.c = listenersBuilder.zzb();
      zzhlc registryProvider = AppComponent.getListenerRegistryProvider(this.component);
      // d wraps c, so c must be assigned first. Both are built once per injector, not once per
      // injection.
      this.d = new zzbsn(this.c, registryProvider);
   }

   public final void zza(Object instance) {
      AppProcessWearableListenerService service = (AppProcessWearableListenerService)instance;
      service.a = (zzaph)AppComponent.getDataListenersProvider(this.component).zzb();
      // The service receives d itself, not a zzb() result, so every service injected by this
      // injector shares the same object.
      service.b = this.d;
   }
}
