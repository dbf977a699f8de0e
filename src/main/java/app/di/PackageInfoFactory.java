/*
 * Each zza call returns a new PackageManagerInjector tied to the WearComponentImpl, which fills a
 * zzedj with backup, activity-provider and PackageManager dependencies.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzedc;
import com.google.android.gms.internal.wear_companion.zzedd;

final class PackageInfoFactory implements zzedc {
   private final WearComponentImpl component;

   PackageInfoFactory(WearComponentImpl component, PackageInfoFactoryArgs args) {
      this.component = component;
   }

   public final zzedd zza() {
      return new PackageManagerInjector(this.component, null);
   }
}
