/*
 * Each zza() call returns a new WatchSyncMembersInjector tied to the held AppComponent, with null
 * as its factory argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbzy;
import com.google.android.gms.internal.wear_companion.zzbzz;

final class ChannelProvider implements zzbzy {
  private final AppComponent component;

  /**
   * Only the component is kept; the factory argument is dropped.
   */
  ChannelProvider(AppComponent appComponent, ChannelProviderFactory channelProviderFactory) {
    this.component = appComponent;
  }

  @Override
  public final zzbzz zza() {
    return new WatchSyncMembersInjector(this.component, null);
  }
}
