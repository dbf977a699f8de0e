/*
 * Injects a WearBootReceiver from a WearComponentImpl, setting its cdmAssociationManager and
 * mainCoroutineDispatcher fields; BootReceiverFactory creates it.
 */
package app.di;

import app.boot.BootReceiverComponent;

import com.google.android.libraries.wear.companion.init.boot.WearBootReceiver;

final class WearBootInjector implements BootReceiverComponent {
   private final WearBootInjector self;
   private final WearComponentImpl component;

   WearBootInjector(WearComponentImpl component, WearBootInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void injectMembers(Object instance) {
      // The cast runs first, so an instance of the wrong type throws before either field is set.
      WearBootReceiver receiver = (WearBootReceiver)instance;
      receiver.cdmAssociationManager = WearComponentImpl.cdmAssociationManager(this.component);
      receiver.mainCoroutineDispatcher = WearComponentImpl.getMainCoroutineDispatcher(this.component);
   }
}
