package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class WifiSetupMembersInjectorFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  WifiSetupMembersInjectorFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new WifiSetupMembersInjectorFactory from the component that getComponent
   * returns.
   */
  @Override
  public final Object zzb() {
    return new WifiSetupMembersInjectorFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
