package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ServiceProvider2 implements zzhlc {
   final WearComponentImpl component;

   ServiceProvider2(WearComponentImpl component) {
      this.component = component;
   }

   /**
    * Each call builds a new PaProviderFactory from the component's dependencies; args is null.
    */
   public final Object zzb() {
      WearComponentImpl component = this.component;
      return new PaProviderFactory(WearComponentImpl.getDependencies(component), null);
   }
}
