/*
 * Fills six fields of a WifiSetupController from an AppComponent: the main coroutine dispatcher, a
 * message sender, the wifi sync controller, a message receiver, the setup state and an event
 * logger. The dispatcher and sync controller come from direct accessors. The other four come from
 * providers whose get() runs again on each accept call.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.SetupState;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.gms.internal.wear_companion.zzgcr;
import com.google.android.gms.internal.wear_companion.WifiSetupController;

final class WifiSetupControllerInjector implements zzgcr {
  private final AppComponent module;

  private final WifiSetupControllerInjector selfRef;

  WifiSetupControllerInjector(AppComponent module, WifiSetupControllerInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  /**
   * Mirrors WifiSetupControllerMembersInjector field for field, but draws from AppComponent. A
   * WifiSetupController field added to one is not filled by the other.
   */
  @Override
  public final void accept(Object instance) {
      WifiSetupController controller = (WifiSetupController) instance;
      controller.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(module);
      // Only the sender is cast explicitly, so a provider bound to a non-MessageSender type throws
      // ClassCastException after the dispatcher has already been set.
      controller.messageClientSender = (MessageSender) AppComponent.getMessageSenderProvider(module).get();
      controller.wifiSyncController = AppComponent.getWifiSyncController(module);
      controller.messageClientReceiver = AppComponent.messageClientReceiverProvider(module).get();
      controller.setupStateInternal = AppComponent.setupStateProvider(module).get();
      controller.eventLogger = AppComponent.eventLoggerProvider(module).get();
    }
  }
