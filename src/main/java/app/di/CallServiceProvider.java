/*
 * Each zza() call returns a new BridgingInCallMembersInjector bound to the held WearComponentImpl,
 * passing null for its factory.
 */
package app.di;

import calling.telecom.BridgingInCallServiceInjector;
import calling.telecom.BridgingInCallServiceInjectorFactory;

final class CallServiceProvider implements BridgingInCallServiceInjectorFactory {
  private final WearComponentImpl component;

  /**
   * The second argument is not kept, which lets callers pass null; only the component is stored.
   */
  CallServiceProvider(WearComponentImpl wearComponentImpl,
      CallServiceProviderFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final BridgingInCallServiceInjector zza() {
    return new BridgingInCallMembersInjector(this.component, null);
  }
}
