package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ModuleMembersFactoryProvider implements zzhlc {
  final AppComponent module;

  ModuleMembersFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new ModuleMembersFactory on each call from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new ModuleMembersFactory(
    AppComponent.getModuleSource(module), null);

  }
}
