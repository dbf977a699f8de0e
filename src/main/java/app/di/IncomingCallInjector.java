package app.di;

import app.calls.CallSettingsManager;
import app.incomingcall.IncomingCallServiceComponent;

import com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService;

final class IncomingCallInjector implements IncomingCallServiceComponent {
   private final IncomingCallInjector self;
   private final AppComponent component;

   IncomingCallInjector(AppComponent component, IncomingCallInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * c is cast to CallSettingsManager, so the provider must yield that type or injection throws.
    */
   public final void zza(Object instance) {
      IncomingCallService service = (IncomingCallService)instance;
      service.a = AppComponent.getIncomingCallController(this.component);
      service.b = AppComponent.getMainDispatcher(this.component);
      service.c = (CallSettingsManager)AppComponent.getCallSettingsManagerProvider(this.component).get();
   }
}
