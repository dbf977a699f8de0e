/*
 * Going by its code, this builds time sync receiver components: each create() returns a new
 * TimeSyncReceiverInjector bound to the AppComponent it was given.
 */
package app.di;

import app.timesync.TimeSyncReceiverComponent;
import app.timesync.TimeSyncReceiverComponentFactory;

final class CallFactory implements TimeSyncReceiverComponentFactory {
   private final AppComponent component;

   CallFactory(AppComponent component, CallFactoryArgs args) {
      this.component = component;
   }

   public final TimeSyncReceiverComponent create() {
      return new TimeSyncReceiverInjector(this.component, null);
   }
}
