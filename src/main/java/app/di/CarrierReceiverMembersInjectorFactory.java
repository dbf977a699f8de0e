/*
 * Implements CarrierReceiverFactory by returning a new CarrierReceiverMembersInjector from each
 * create call, bound to the stored WearComponentImpl and passed a null token.
 */
package app.di;

import app.carrier.CarrierReceiverFactory;
import app.carrier.CarrierReceiverInjector;

final class CarrierReceiverMembersInjectorFactory implements CarrierReceiverFactory {

  private final WearComponentImpl component;

  CarrierReceiverMembersInjectorFactory(WearComponentImpl component, CarrierReceiverMembersInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final CarrierReceiverInjector create() {
    return new CarrierReceiverMembersInjector(this.component, null);

  }
}
