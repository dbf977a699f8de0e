package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ProviderFactoryBindingProvider implements zzhlc {
  final AppComponent module;

  ProviderFactoryBindingProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new ProviderFactoryBinding on each call from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new ProviderFactoryBinding(
    AppComponent.getModuleSource(module), null);

  }
}
