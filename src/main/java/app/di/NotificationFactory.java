package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * zzb() returns a new AlarmFactory for the component instance on every call.
 */
final class NotificationFactory implements zzhlc {
  final AppComponent component;

  NotificationFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new AlarmFactory(AppComponent.componentInstance(this.component), null);
  }
}
