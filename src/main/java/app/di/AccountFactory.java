package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

/**
 * Each zzb() call creates a new ChannelBinding for the component instance.
 */
final class AccountFactory implements zzhlc {
  final AppComponent component;

  AccountFactory(AppComponent appComponent) {
    this.component = appComponent;
  }

  @Override
  public final Object zzb() {
    return new ChannelBinding(AppComponent.componentInstance(this.component), null);
  }
}
