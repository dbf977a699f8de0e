package app.di;

import dagger.internal.Provider;

final class SessionProvider implements Provider {
   final AppComponent component;

   SessionProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new WatchApiFactoryProvider with a null tag argument.
    */
   public final Object get() {
      AppComponent component = this.component;
      return new WatchApiFactoryProvider(AppComponent.getSelf(component), null);
   }
}
