/*
 * Fills a WifiSetupController from a WearComponentImpl, one field at a time, whenever accept is
 * called. Two values come from direct accessors and four from providers read through get(), so
 * each accept asks those providers again. Any exception from an accessor or provider stops the
 * method and leaves the remaining fields holding whatever they held before.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.SetupState;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.gms.internal.wear_companion.zzgcr;
import com.google.android.gms.internal.wear_companion.WifiSetupController;

final class WifiSetupControllerMembersInjector implements zzgcr {
  private final WearComponentImpl component;

  private final WifiSetupControllerMembersInjector selfRef;

  WifiSetupControllerMembersInjector(WearComponentImpl component, WifiSetupControllerMembersInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  /**
   * Same six WifiSetupController fields, in the same order, as WifiSetupControllerInjector, but sourced from
   * WearComponentImpl. The two must be edited together to stay alike.
   */
  @Override
  public final void accept(Object instance) {
      // The cast throws ClassCastException for any other argument type, before any field changes.
      WifiSetupController controller = (WifiSetupController) instance;
      controller.mainCoroutineDispatcher = WearComponentImpl.getMainCoroutineDispatcher(component);
      // The explicit cast to MessageSender fails for a provider value of another type, after
      // mainCoroutineDispatcher has already been assigned.
      controller.messageClientSender = (MessageSender) WearComponentImpl.getMessageSenderProvider(component).get();
      controller.wifiSyncController = WearComponentImpl.getWifiSyncController(component);
      controller.messageClientReceiver = WearComponentImpl.messageClientReceiverProvider(component).get();
      controller.setupStateInternal = WearComponentImpl.setupStateProvider(component).get();
      controller.eventLogger = WearComponentImpl.eventLoggerProvider(component).get();
    }
  }
