package app.calendar;

import channel.ChannelSession;

/** Injects a CalendarSyncBroadcastReceiver's members; the receiver looks it up in the SDK's component and calls accept. */
public interface CalendarSyncReceiverComponent extends ChannelSession {
    void injectMembers(Object instance);

    @Override
    default void accept(Object instance) {
        injectMembers(instance);
    }
}
