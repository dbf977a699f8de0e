/*
 * Provider whose get() creates a new PhoneSwitchingFactory from the AppComponent's getSelf result
 * on every call.
 */
package app.di;

import dagger.internal.Provider;

final class ChannelProvider2 implements Provider {
   final AppComponent component;

   ChannelProvider2(AppComponent component) {
      this.component = component;
   }

   public final Object get() {
      AppComponent component = this.component;
      return new PhoneSwitchingFactory(AppComponent.getSelf(component), null);
   }
}
