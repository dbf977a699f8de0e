package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() returns a new ActivityProvider bound to the component instance on every call.
 */
final class AdapterFactory implements zzhlc {
  final AppComponent component;

  AdapterFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new ActivityProvider(AppComponent.componentInstance(this.component), null);
  }
}
