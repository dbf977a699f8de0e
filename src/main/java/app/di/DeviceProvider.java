package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class DeviceProvider implements zzhlc {
   final AppComponent component;

   DeviceProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new CallFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new CallFactory(AppComponent.getDependencies(component), null);
   }
}
