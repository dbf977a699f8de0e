/*
 * Implements EsimServiceFactory by returning a new EsimProfileHandlingInjector from each create
 * call, bound to the stored AppComponent and passed a null token.
 */
package app.di;

import app.esim.EsimServiceFactory;
import app.esim.ServiceInjector;

final class EsimProfileHandlingInjectorFactory implements EsimServiceFactory {

  private final AppComponent module;

  EsimProfileHandlingInjectorFactory(AppComponent module, EsimProfileHandlingInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final ServiceInjector create() {
    return new EsimProfileHandlingInjector(this.module, null);

  }
}
