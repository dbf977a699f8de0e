package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class BootReceiverFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  BootReceiverFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new BootReceiverFactory from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new BootReceiverFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
