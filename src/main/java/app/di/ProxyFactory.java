/*
 * Each zza call returns a new ProviderInjector over the stored WearComponentImpl, which fills a
 * LicensesModelImpl's fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzgbi;
import com.google.android.gms.internal.wear_companion.zzgbj;

final class ProxyFactory implements zzgbi {
   private final WearComponentImpl component;

   ProxyFactory(WearComponentImpl component, ProxyFactoryArgs args) {
      this.component = component;
   }

   public final zzgbj zza() {
      return new ProviderInjector(this.component, null);
   }
}
