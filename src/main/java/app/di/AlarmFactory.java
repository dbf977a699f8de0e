/*
 * Factory whose zza returns a new DxInjector bound to the AppComponent it was constructed with,
 * one new injector per call.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzdwy;
import com.google.android.gms.internal.wear_companion.zzdwz;

final class AlarmFactory implements zzdwy {
   private final AppComponent component;

   AlarmFactory(AppComponent component, AlarmFactoryArgs args) {
      this.component = component;
   }

   public final zzdwz zza() {
      return new DxInjector(this.component, null);
   }
}
