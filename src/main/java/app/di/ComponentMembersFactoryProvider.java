package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentMembersFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  ComponentMembersFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new ComponentMembersFactory from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new ComponentMembersFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
