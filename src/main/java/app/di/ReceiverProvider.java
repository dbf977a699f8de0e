/*
 * Each zza() call returns a new WatchInfoMembersInjector bound to the held WearComponentImpl, with
 * null as its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbzy;
import com.google.android.gms.internal.wear_companion.zzbzz;

final class ReceiverProvider implements zzbzy {
  private final WearComponentImpl component;

  /**
   * The factory argument is ignored; only the component is kept.
   */
  ReceiverProvider(WearComponentImpl wearComponentImpl, ReceiverProviderFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final zzbzz zza() {
    return new WatchInfoMembersInjector(this.component, null);
  }
}
