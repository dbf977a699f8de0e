package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() builds a fresh ControllerInjectorFactory for the component instance on each call.
 */
final class ControllerFactory implements zzhlc {
  final AppComponent component;

  ControllerFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new ControllerInjectorFactory(
        AppComponent.componentInstance(this.component), null);
  }
}
