package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class SessionProvider implements zzhlc {
   final AppComponent component;

   SessionProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new SessionFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new SessionFactory(AppComponent.getDependencies(component), null);
   }
}
