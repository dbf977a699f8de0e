/*
 * Each create() returns a new IncomingCallInjector bound to the stored AppComponent, which fills
 * an IncomingCallService's controller, dispatcher and settings manager.
 */
package app.di;

import app.incomingcall.IncomingCallServiceComponent;
import app.incomingcall.IncomingCallServiceComponentFactory;

final class IncomingCallFactory implements IncomingCallServiceComponentFactory {
   private final AppComponent component;

   IncomingCallFactory(AppComponent component, IncomingCallFactoryArgs args) {
      this.component = component;
   }

   public final IncomingCallServiceComponent create() {
      return new IncomingCallInjector(this.component, null);
   }
}
