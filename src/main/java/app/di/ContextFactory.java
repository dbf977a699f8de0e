package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() returns a new DeviceInfoProviderFactory bound to the component instance on every call.
 */
final class ContextFactory implements zzhlc {
  final AppComponent component;

  ContextFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new DeviceInfoProviderFactory(AppComponent.componentInstance(this.component), null);
  }
}
