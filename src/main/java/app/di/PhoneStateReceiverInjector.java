/*
 * Prepares a PhoneStateReceiver from an AppComponent. It reads the call bridging configuration
 * through the component's configuration accessor, requires it to be non-null and stores it. It
 * then gives the receiver a new ServiceLauncher built around the context from the component's
 * context provider. Because a new ServiceLauncher is made on every accept, receivers never share
 * one.
 */
package app.di;

import app.incomingcall.handler.ApiClient;
import app.style.CallBridgingConfiguration;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.incomingcall.listener.PhoneStateReceiver;

final class PhoneStateReceiverInjector implements ApiClient {
  private final AppComponent module;

  private final PhoneStateReceiverInjector selfRef;

  PhoneStateReceiverInjector(AppComponent module, PhoneStateReceiverInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  @Override
  public final void accept(Object instance) {
      PhoneStateReceiver receiver = (PhoneStateReceiver) instance;
      CallBridgingConfiguration configuration =
        AppComponent.configurationAccessor(module).getCallBridgingConfiguration();
      // The configuration goes through Preconditions.checkNotNullFromProvides before assignment. If that call throws, neither
      // receiver field is set.
      Preconditions.checkNotNullFromProvides(configuration);
      receiver.callBridgingConfiguration = configuration;
      receiver.serviceStarter = new com.google.android.gms.internal.wear_companion.ServiceLauncher(AppComponent.getContextProvider(module).get());
    }
  }
