/*
 * WearComponentImpl-backed member injector for EsimFirebaseMessagingService, created by
 * EsimMessagingFactory; it writes the component's push connector into the service's field g.
 */
package app.di;

import app.esim.EsimMessagingServiceComponent;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm.EsimFirebaseMessagingService;

final class EsimMessagingInjector2 implements EsimMessagingServiceComponent {
   private final EsimMessagingInjector2 self;
   private final WearComponentImpl component;

   EsimMessagingInjector2(WearComponentImpl component, EsimMessagingInjector2Args args) {
      this.self = this;
      this.component = component;
   }

   public final void injectMembers(Object instance) {
      // An instance of the wrong type throws ClassCastException here, before g is written.
      EsimFirebaseMessagingService service = (EsimFirebaseMessagingService)instance;
      service.g = WearComponentImpl.getPushConnector(this.component);
   }
}
