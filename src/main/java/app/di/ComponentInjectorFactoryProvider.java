package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentInjectorFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  ComponentInjectorFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new ComponentInjectorFactory from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new ComponentInjectorFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
