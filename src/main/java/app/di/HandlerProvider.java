/*
 * Each zza() call returns a new ResultMembersInjector bound to the held WearComponentImpl, with
 * null as its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzfyt;
import com.google.android.gms.internal.wear_companion.zzfyu;

final class HandlerProvider implements zzfyt {
  private final WearComponentImpl component;

  /**
   * The factory argument is ignored; only the component is kept.
   */
  HandlerProvider(WearComponentImpl wearComponentImpl, HandlerProviderFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final zzfyu zza() {
    return new ResultMembersInjector(this.component, null);
  }
}
