/*
 * Each zza() call returns a new ZoneInjector bound to the held AppComponent, with null as its
 * factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzfyt;
import com.google.android.gms.internal.wear_companion.zzfyu;

final class ProviderFactoryBinding implements zzfyt {
  private final AppComponent component;

  /**
   * The factory argument is ignored; only the component is kept.
   */
  ProviderFactoryBinding(AppComponent appComponent, ProviderFactoryBindingFactory wearComponentImplFactory) {
    this.component = appComponent;
  }

  @Override
  public final zzfyu zza() {
    return new ZoneInjector(this.component, null);
  }
}
