package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class AccountProvider implements zzhlc {
   final AppComponent component;

   AccountProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new WatchApiImplFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new WatchApiImplFactory(AppComponent.getDependencies(component), null);
   }
}
