/*
 * Member injector for zzedj, backed by a WearComponentImpl and created by PackageInfoFactory;
 * accept sets the backup client, an InvisibleActivityProvider and the PackageManager, in that
 * order.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.zzedd;
import com.google.android.gms.internal.wear_companion.zzedj;
import dagger.internal.Preconditions;

final class PackageManagerInjector implements zzedd {
   private final PackageManagerInjector self;
   private final WearComponentImpl component;

   PackageManagerInjector(WearComponentImpl component, PackageManagerInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void accept(Object instance) {
      // An instance of the wrong type throws ClassCastException before any of the three fields is
      // set.
      zzedj target = (zzedj)instance;
      target.zzb = WearComponentImpl.getWearBackupClient(this.component);
      // This cast throws if the provider returns something other than an
      // InvisibleActivityProvider, leaving zzb already set.
      target.zzc = (InvisibleActivityProvider)WearComponentImpl.getInvisibleActivityProvider(this.component).get();
      // Looked up again on each injection. The result goes through Preconditions.checkNotNullFromProvides before it is stored
      // in zzd.
      PackageManager packageManager = WearComponentImpl.getAndroidServices(this.component).getPackageManager();
      // If the PackageManager is null, the check throws NullPointerException and zzd keeps its old
      // value, although zzb and zzc have already been written.
      Preconditions.checkNotNullFromProvides(packageManager);
      target.zzd = packageManager;
   }
}
