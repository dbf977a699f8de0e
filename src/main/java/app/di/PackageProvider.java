package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class PackageProvider implements zzhlc {
   final WearComponentImpl component;

   PackageProvider(WearComponentImpl component) {
      this.component = component;
   }

   /**
    * Each call builds a new PackageInfoFactory from the component's dependencies; args is null.
    */
   public final Object zzb() {
      WearComponentImpl component = this.component;
      return new PackageInfoFactory(WearComponentImpl.getDependencies(component), null);
   }
}
