/*
 * Each zza() call returns a new WatchSettingsInjector bound to the held AppComponent, with null as
 * its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzenc;
import com.google.android.gms.internal.wear_companion.zzend;

final class ProviderBinding implements zzenc {
  private final AppComponent component;

  /**
   * The factory argument is ignored; only the component is kept.
   */
  ProviderBinding(AppComponent appComponent,
      ProviderBindingFactory wearComponentImplFactory) {
    this.component = appComponent;
  }

  @Override
  public final zzend zza() {
    return new WatchSettingsInjector(this.component, null);
  }
}
