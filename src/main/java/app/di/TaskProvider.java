/*
 * Each zza() call returns a new ProxyServiceInjector bound to the held WearComponentImpl, passing
 * null as its factory argument.
 */
package app.di;

import proxy.ProxyProvider;
import proxy.ProxySession;

final class TaskProvider implements ProxyProvider {
  private final WearComponentImpl component;

  TaskProvider(WearComponentImpl wearComponentImpl, TaskProviderFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final ProxySession zza() {
    return new ProxyServiceInjector(this.component, null);
  }
}
