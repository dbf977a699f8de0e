/*
 * Implements zzcbn by returning a new TaggedLoggerInjector from each zza call, bound to the stored
 * WearComponentImpl and passed a null token.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcbn;
import com.google.android.gms.internal.wear_companion.zzcbo;

final class SyncAdapterInjectorFactory implements zzcbn {

  private final WearComponentImpl component;

  SyncAdapterInjectorFactory(WearComponentImpl component, SyncAdapterInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final zzcbo zza() {
    return new TaggedLoggerInjector(this.component, null);

  }
}
