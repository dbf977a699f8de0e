package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ServiceFactory5Provider implements zzhlc {
  final AppComponent module;

  ServiceFactory5Provider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new ServiceFactory5 on each call; nothing is cached here.
   */
  @Override
  public final Object zzb() {
    return new ServiceFactory5(
    AppComponent.getModuleSource(module), null);

  }
}
