package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ServiceProvider3 implements zzhlc {
   final WearComponentImpl component;

   ServiceProvider3(WearComponentImpl component) {
      this.component = component;
   }

   /**
    * Each call builds a new ProviderFactory from the component's dependencies; args is null.
    */
   public final Object zzb() {
      WearComponentImpl component = this.component;
      return new ProviderFactory(WearComponentImpl.getDependencies(component), null);
   }
}
