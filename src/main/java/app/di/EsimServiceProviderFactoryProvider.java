package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class EsimServiceProviderFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  EsimServiceProviderFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new EsimServiceProviderFactory from the component that getComponent
   * returns.
   */
  @Override
  public final Object zzb() {
    return new EsimServiceProviderFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
