package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class EsimFactoryProvider implements zzhlc {
  final AppComponent module;

  EsimFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new EsimFactory on each call; nothing is cached here.
   */
  @Override
  public final Object zzb() {
    return new EsimFactory(
    AppComponent.getModuleSource(module), null);

  }
}
