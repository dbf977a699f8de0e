package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class EsimMessagingFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  EsimMessagingFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new EsimMessagingFactory from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new EsimMessagingFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
