package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ExperimentFactoryProvider implements zzhlc {
  final WearComponentImpl component;

  ExperimentFactoryProvider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new ExperimentFactory from getComponent's result.
   */
  @Override
  public final Object zzb() {
    return new ExperimentFactory(
    WearComponentImpl.getComponent(
    component), null);

  }
}
