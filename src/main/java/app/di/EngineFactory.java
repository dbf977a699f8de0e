package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() constructs a new ServiceProvider for the component instance on each call.
 */
final class EngineFactory implements zzhlc {
  final WearComponentImpl component;

  EngineFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object zzb() {
    return new ServiceProvider(WearComponentImpl.componentInstance(this.component), null);
  }
}
