package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * Each zzb() call constructs a new WatchApiFactoryProvider2 from the component instance.
 */
final class SessionFactory implements zzhlc {
  final WearComponentImpl component;

  SessionFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object zzb() {
    return new WatchApiFactoryProvider2(WearComponentImpl.componentInstance(this.component), null);
  }
}
