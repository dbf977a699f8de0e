package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ConfigProvider2 implements zzhlc {
   final AppComponent component;

   ConfigProvider2(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new BackupFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new BackupFactory(AppComponent.getDependencies(component), null);
   }
}
