package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class StorageProvider implements zzhlc {
   final AppComponent component;

   StorageProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new HandlerFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new HandlerFactory(AppComponent.getDependencies(component), null);
   }
}
