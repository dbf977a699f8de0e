package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class WatchSyncProvider implements zzhlc {
   final AppComponent component;

   WatchSyncProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new SurfaceFactory; its args argument is always null.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new SurfaceFactory(AppComponent.getDependencies(component), null);
   }
}
