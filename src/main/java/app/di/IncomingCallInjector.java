/*
 * Fills the three injected fields of an IncomingCallService from the AppComponent when accept is
 * called; IncomingCallFactory creates it.
 */
package app.di;

import app.incomingcall.IncomingCallServiceComponent;

import com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService;

final class IncomingCallInjector implements IncomingCallServiceComponent {
   private final IncomingCallInjector self;
   private final AppComponent component;

   IncomingCallInjector(AppComponent component, IncomingCallInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void accept(Object instance) {
      // The cast runs first, so an instance of the wrong type leaves all three fields unset.
      IncomingCallService service = (IncomingCallService)instance;
      service.controller = AppComponent.getIncomingCallController(this.component);
      service.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.component);
      // Only the settings manager goes through a provider's get(); the other two fields come
      // straight from component accessors.
      service.settingsManager = AppComponent.getSettingManagerProvider(this.component).get();
   }
}
