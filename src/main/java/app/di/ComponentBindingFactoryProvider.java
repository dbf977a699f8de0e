package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentBindingFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  ComponentBindingFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new ComponentBindingFactory from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new ComponentBindingFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
