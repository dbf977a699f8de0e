/*
 * Each zza call returns a new WatchSettingsInjectorSync bound to the WearComponentImpl; the
 * constructor's second parameter is an AppFlags.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzenc;
import com.google.android.gms.internal.wear_companion.zzend;

final class SyncFactory implements zzenc {
   private final WearComponentImpl component;

   SyncFactory(WearComponentImpl component, AppFlags args) {
      this.component = component;
   }

   public final zzend zza() {
      return new WatchSettingsInjectorSync(this.component, null);
   }
}
