/*
 * Each zza() call returns a new WatchApiInjector3 bound to the held WearComponentImpl, with null
 * as its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzdvl;
import com.google.android.gms.internal.wear_companion.zzdvm;

final class InjectorProvider implements zzdvl {
  private final WearComponentImpl component;

  /**
   * The factory argument is ignored; only the component is kept.
   */
  InjectorProvider(WearComponentImpl wearComponentImpl, InjectorProviderFactory injectorProviderFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final zzdvm zza() {
    return new WatchApiInjector3(this.component, null);
  }
}
