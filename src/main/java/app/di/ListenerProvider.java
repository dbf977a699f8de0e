/*
 * Each zza() call returns a new CalendarSyncReceiverInjector bound to the held WearComponentImpl,
 * passing null for its factory.
 */
package app.di;

import channel.ChannelSession;
import channel.ChannelSource;

final class ListenerProvider implements ChannelSource {
  private final WearComponentImpl component;

  /**
   * Only the component is kept; the factory argument is dropped.
   */
  ListenerProvider(WearComponentImpl wearComponentImpl,
      ListenerProviderFactory wearComponentImplFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final ChannelSession zza() {
    return new CalendarSyncReceiverInjector(this.component, null);
  }
}
