/*
 * Member injector for EsimFirebaseMessagingService, backed by an AppComponent and created by
 * EsimFactory.
 */
package app.di;

import app.esim.EsimMessagingServiceComponent;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm.EsimFirebaseMessagingService;

final class EsimMessagingInjector implements EsimMessagingServiceComponent {
   private final EsimMessagingInjector self;
   private final AppComponent component;

   EsimMessagingInjector(AppComponent component, EsimMessagingInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * Sets only the push connector, from the AppComponent. EsimMessagingInjector2 does the same from a
    * WearComponentImpl.
    */
   public final void injectMembers(Object instance) {
      // The cast comes before the assignment, so an instance of the wrong type throws without
      // touching the service.
      EsimFirebaseMessagingService service = (EsimFirebaseMessagingService)instance;
      // The connector is read from the component on each call rather than stored in this injector.
      service.pushConnector = AppComponent.getPushConnector(this.component);
   }
}
