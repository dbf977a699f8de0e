package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * Each zzb() call returns a new ServiceInjectorFactory for the component instance, and nothing is
 * cached.
 */
final class ServiceFactory implements zzhlc {
  final AppComponent component;

  ServiceFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new ServiceInjectorFactory(AppComponent.componentInstance(this.component), null);
  }
}
