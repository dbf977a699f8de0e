package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class IncomingCallFactoryProvider implements zzhlc {
  final AppComponent module;

  IncomingCallFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Builds a new IncomingCallFactory on each call from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new IncomingCallFactory(
    AppComponent.getModuleSource(module), null);

  }
}
