/*
 * Implements EsimServiceFactory by returning a new EsimServiceInjector on each create call, bound
 * to the stored WearComponentImpl and passed a null token.
 */
package app.di;

import app.esim.EsimServiceFactory;
import app.esim.ServiceInjector;

final class EsimServiceProviderFactory implements EsimServiceFactory {

  private final WearComponentImpl component;

  EsimServiceProviderFactory(WearComponentImpl component, EsimServiceProviderFactoryToken token) {
      this.component = component;
    }

  @Override
  public final ServiceInjector create() {
    return new EsimServiceInjector(this.component, null);

  }
}
