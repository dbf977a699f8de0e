/*
 * Creates boot receiver components: each create() call returns a new WearBootInjector tied to the
 * WearComponentImpl passed in, which then fills a WearBootReceiver's fields.
 */
package app.di;

import app.boot.BootReceiverComponent;
import app.boot.BootReceiverComponentFactory;

final class BootReceiverFactory implements BootReceiverComponentFactory {
   private final WearComponentImpl component;

   BootReceiverFactory(WearComponentImpl component, BootReceiverFactoryArgs args) {
      this.component = component;
   }

   public final BootReceiverComponent create() {
      return new WearBootInjector(this.component, null);
   }
}
