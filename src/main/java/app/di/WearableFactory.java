package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * Each zzb() call returns a new EventBuilderFactory for the component instance.
 */
final class WearableFactory implements zzhlc {
  final AppComponent component;

  WearableFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new EventBuilderFactory(
        AppComponent.componentInstance(this.component), null);
  }
}
