package com.google.android.libraries.wear.companion.settings.notifications;

import reactive.Observable;
import reactive.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines the model of the app-level notification filter settings.
 */
public interface NotificationFilteringModel {
    /**
     * Returns whether each app's notifications are muted or not.
     */
    c_2<bb.c_2> getAppMuteStates();

    /**
     * Requests the provided app's notifications be muted.
     *
     * @param app the app whose notifications to mute.
     */
    a_2<Boolean> muteAppNotifications(bb.a_2 app);

    /**
     * Requests the provided app's notifications be unmuted.
     *
     * @param app the app whose notifications to unmute.
     */
    a_2<Boolean> unmuteAppNotifications(bb.a_2 app);

    /**
     * Defines the options for filtering the list of apps.
     */
    enum Filter {
        /**
         * ALL is declared first, so it has ordinal 0.
         */
        ALL,
        RECENTLY_NOTIFIED,
        FREQUENTLY_NOTIFIED,
        RECENTLY_INSTALLED;

        /**
         * Built once from values(), so it keeps declaration order.
         */
        private static final EnumEntries<Filter> entries = EnumEntriesKt.enumEntries(values());

        /**
         * Returns the same instance on every call.
         */
        public static EnumEntries<Filter> getEntries() {
            return entries;
        }
    }
}
