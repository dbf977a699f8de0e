/*
 * Implements ProxyFactory by returning a new ProxyServiceMembersInjector on each create call,
 * bound to the stored AppComponent and passed a null token.
 */
package app.di;

import proxy.ProxyFactory;
import proxy.ProxyMembersInjector;

final class ProxyServiceMembersInjectorFactory implements ProxyFactory {

  private final AppComponent module;

  ProxyServiceMembersInjectorFactory(AppComponent module, ProxyServiceMembersInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final ProxyMembersInjector create() {
    return new ProxyServiceMembersInjector(this.module, null);

  }
}
