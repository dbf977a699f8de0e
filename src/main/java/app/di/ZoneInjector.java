/*
 * Injects a WatchFacesModelImpl from the AppComponent, setting zza from the invisible activity
 * provider's get() and zzb from the component's zone dependency.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.zzfyu;
import com.google.android.gms.internal.wear_companion.WatchFacesModelImpl;

final class ZoneInjector implements zzfyu {
   private final ZoneInjector self;
   private final AppComponent component;

   ZoneInjector(AppComponent component, ZoneInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void accept(Object instance) {
      // The cast runs first, so an instance of the wrong type throws before either field is set.
      WatchFacesModelImpl target = (WatchFacesModelImpl)instance;
      target.zza = AppComponent.getInvisibleActivityProvider(this.component).get();
      target.zzb = AppComponent.getZoneDependency(this.component);
   }
}
