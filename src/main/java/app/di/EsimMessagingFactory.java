/*
 * The WearComponentImpl-backed counterpart of EsimFactory: each create() returns a new
 * EsimMessagingInjector2, which sets a field of an EsimFirebaseMessagingService from that
 * component's push connector.
 */
package app.di;

import app.esim.EsimMessagingServiceComponent;
import app.esim.EsimMessagingServiceComponentFactory;

final class EsimMessagingFactory implements EsimMessagingServiceComponentFactory {
   private final WearComponentImpl component;

   EsimMessagingFactory(WearComponentImpl component, EsimMessagingFactoryArgs args) {
      this.component = component;
   }

   public final EsimMessagingServiceComponent create() {
      return new EsimMessagingInjector2(this.component, null);
   }
}
