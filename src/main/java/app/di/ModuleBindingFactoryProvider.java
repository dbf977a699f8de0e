package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ModuleBindingFactoryProvider implements zzhlc {
  final AppComponent module;

  ModuleBindingFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new ModuleBindingFactory on each call from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new ModuleBindingFactory(
    AppComponent.getModuleSource(module), null);

  }
}
