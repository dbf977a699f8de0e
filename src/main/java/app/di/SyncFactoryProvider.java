package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class SyncFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  SyncFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new SyncFactory from getComponent's result.
   */
  @Override
  public final Object zzb() {
    return new SyncFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
