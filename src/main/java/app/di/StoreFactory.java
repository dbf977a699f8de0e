package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() creates a new ProxyFactory from the component instance on each call.
 */
final class StoreFactory implements zzhlc {
  final WearComponentImpl component;

  StoreFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object zzb() {
    return new ProxyFactory(WearComponentImpl.componentInstance(this.component), null);
  }
}
