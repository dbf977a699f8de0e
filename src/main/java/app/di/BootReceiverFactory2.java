/*
 * Plays the same role as BootReceiverFactory but is backed by an AppComponent: each create()
 * returns a new WearBootInjector2 that injects a WearBootReceiver from that component.
 */
package app.di;

import app.boot.BootReceiverComponent;
import app.boot.BootReceiverComponentFactory;

final class BootReceiverFactory2 implements BootReceiverComponentFactory {
   private final AppComponent component;

   BootReceiverFactory2(AppComponent component, BootReceiverFactory2Args args) {
      this.component = component;
   }

   public final BootReceiverComponent create() {
      return new WearBootInjector2(this.component, null);
   }
}
