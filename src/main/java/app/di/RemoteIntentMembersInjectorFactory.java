/*
 * Implements DeviceFactory by returning a new RemoteIntentMembersInjector on each create call,
 * bound to the WearComponentImpl given at construction and passed a null token.
 */
package app.di;

import app.device.DeviceFactory;
import app.device.DeviceInjector;

final class RemoteIntentMembersInjectorFactory implements DeviceFactory {

  private final WearComponentImpl component;

  RemoteIntentMembersInjectorFactory(WearComponentImpl component, RemoteIntentMembersInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final DeviceInjector create() {
    return new RemoteIntentMembersInjector(this.component, null);

  }
}
