package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ServiceProvider22 implements zzhlc {
   final WearComponentImpl component;

   ServiceProvider22(WearComponentImpl component) {
      this.component = component;
   }

   /**
    * Each call builds a new ServiceFactory2 from the component's dependencies; args is null.
    */
   public final Object zzb() {
      WearComponentImpl component = this.component;
      return new ServiceFactory2(WearComponentImpl.getDependencies(component), null);
   }
}
