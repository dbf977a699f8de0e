package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ExperimentFactory2Provider implements zzhlc {
  final WearComponentImpl component;

  ExperimentFactory2Provider(WearComponentImpl component) {

    this.component = component ;
    
  }

  
  /**
   * Each call creates a new ExperimentFactory2 from the component that getComponent returns.
   */
  @Override
  public final Object zzb() {
    return new ExperimentFactory2(
    WearComponentImpl.getComponent(
    component), null);

  }
}
