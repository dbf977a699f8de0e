/*
 * Implements zzftd by returning a new SettingsMembersInjector from each zza call, bound to the
 * WearComponentImpl held here and passed a null token.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzftd;
import com.google.android.gms.internal.wear_companion.zzfte;

final class SettingsMembersInjectorFactory implements zzftd {

  private final WearComponentImpl component;

  SettingsMembersInjectorFactory(WearComponentImpl component, SettingsMembersInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final zzfte zza() {
    return new SettingsMembersInjector(this.component, null);

  }
}
