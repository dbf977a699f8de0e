/*
 * The AppComponent counterpart of WearBootInjector, created by BootReceiverFactory2, filling the
 * same two WearBootReceiver fields from the app component.
 */
package app.di;

import app.boot.BootReceiverComponent;

import com.google.android.libraries.wear.companion.init.boot.WearBootReceiver;

final class WearBootInjector2 implements BootReceiverComponent {
   private final WearBootInjector2 self;
   private final AppComponent component;

   WearBootInjector2(AppComponent component, WearBootInjector2Args args) {
      this.self = this;
      this.component = component;
   }

   public final void injectMembers(Object instance) {
      // The cast runs first, so an instance of the wrong type throws before either field is set.
      WearBootReceiver receiver = (WearBootReceiver)instance;
      receiver.cdmAssociationManager = AppComponent.cdmAssociationManager(this.component);
      receiver.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.component);
   }
}
