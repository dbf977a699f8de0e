/*
 * Each create() returns a new EsimMessagingInjector bound to the AppComponent, and that injector
 * puts the push connector into an EsimFirebaseMessagingService.
 */
package app.di;

import app.esim.EsimMessagingServiceComponent;
import app.esim.EsimMessagingServiceComponentFactory;

final class EsimFactory implements EsimMessagingServiceComponentFactory {
   private final AppComponent component;

   EsimFactory(AppComponent component, EsimFactoryArgs args) {
      this.component = component;
   }

   public final EsimMessagingServiceComponent create() {
      return new EsimMessagingInjector(this.component, null);
   }
}
