package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ModuleInjectorFactoryProvider implements zzhlc {
  final AppComponent module;

  ModuleInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new ModuleInjectorFactory on each call from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new ModuleInjectorFactory(
    AppComponent.getModuleSource(module), null);

  }
}
