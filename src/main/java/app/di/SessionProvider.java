package app.di;

import dagger.internal.Provider;

final class SessionProvider implements Provider {
   final AppComponent component;

   SessionProvider(AppComponent component) {
      this.component = component;
   }

   /**
    * Each call builds a new SessionFactory with a null args argument.
    */
   public final Object get() {
      AppComponent component = this.component;
      return new SessionFactory(AppComponent.getSelf(component), null);
   }
}
