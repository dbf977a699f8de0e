package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ChannelProvider2 implements zzhlc {
   final AppComponent component;

   ChannelProvider2(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new PhoneSwitchingFactory with a null args argument.
    */
   public final Object zzb() {
      AppComponent component = this.component;
      return new PhoneSwitchingFactory(AppComponent.getDependencies(component), null);
   }
}
