/*
 * Sets field a of an EsimProfileHandlingService to the profile handling service manager from a
 * WearComponentImpl. It is the WearComponentImpl counterpart of EsimProfileHandlingInjector, which
 * serves the same service type from AppComponent.
 */
package app.di;

import app.esim.ServiceInjector;
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService;

final class EsimServiceInjector implements ServiceInjector {
  private final WearComponentImpl component;

  private final EsimServiceInjector selfRef;

  EsimServiceInjector(WearComponentImpl component, EsimServiceInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void injectMembers(Object instance) {
      ((EsimProfileHandlingService) instance).a = WearComponentImpl.getProfileHandlingServiceManager(component);
    }
  }
