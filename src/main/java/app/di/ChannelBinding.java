package app.di;

import channel.ChannelSession;
import channel.ChannelSource;

/**
 * Created by AccountFactory; returns a new CalendarSyncReceiverMembers on each zza() call and
 * ignores the factory argument.
 */
final class ChannelBinding implements ChannelSource {
  private final AppComponent component;

  ChannelBinding(AppComponent obj, ChannelBindingFactory channelBindingFactory) {
    this.component = obj;
  }

  @Override
  public final ChannelSession zza() {
    return new CalendarSyncReceiverMembers(this.component, null);
  }
}
