package app.di;

import app.esim.ServiceInjector;
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService;

final class EsimProfileHandlingInjector implements ServiceInjector {
  private final AppComponent module;

  private final EsimProfileHandlingInjector selfRef;

  EsimProfileHandlingInjector(AppComponent module, EsimProfileHandlingInjectorToken token) {
    this.selfRef = this;
      this.module = module;
    }

  /**
   * Sets only the service's manager, taken from AppComponent. EsimServiceInjector fills the same field from
   * WearComponentImpl instead.
   */
  @Override
  public final void injectMembers(Object instance) {
      ((EsimProfileHandlingService) instance).profileHandlingServiceManager = AppComponent.getProfileHandlingServiceManager(module);
    }
  }
