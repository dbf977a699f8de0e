/*
 * Each zza() call returns a new ConfigMembersInjector bound to the held WearComponentImpl, with
 * null as its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzgay;
import com.google.android.gms.internal.wear_companion.zzgaz;

final class ServiceProvider implements zzgay {
  private final WearComponentImpl component;

  /**
   * The EditorSessionProviderFactory argument is not kept; only the component is stored.
   */
  ServiceProvider(WearComponentImpl wearComponentImpl, EditorSessionProviderFactory editorSessionProviderFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final zzgaz zza() {
    return new ConfigMembersInjector(this.component, null);
  }
}
