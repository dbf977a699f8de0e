package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class EsimProfileHandlingInjectorFactoryProvider implements zzhlc {
  final AppComponent module;

  EsimProfileHandlingInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Each call creates a new EsimProfileHandlingInjectorFactory from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new EsimProfileHandlingInjectorFactory(
    AppComponent.getModuleSource(module), null);

  }
}
