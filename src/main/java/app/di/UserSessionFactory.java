package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * Every zzb() call builds a fresh UserSessionInjectorFactory from the component instance, with no
 * caching.
 */
final class UserSessionFactory implements zzhlc {
  final WearComponentImpl component;

  UserSessionFactory(WearComponentImpl wearComponentImpl) {
    this.component = wearComponentImpl;
  }

  @Override
  public final Object zzb() {
    return new UserSessionInjectorFactory(WearComponentImpl.componentInstance(this.component), null);
  }
}
