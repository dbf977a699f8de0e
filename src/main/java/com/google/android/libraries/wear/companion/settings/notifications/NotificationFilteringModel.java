package com.google.android.libraries.wear.companion.settings.notifications;

import app.mute.App;
import app.mute.AppMuteStates;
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
    StateFlow<AppMuteStates> getAppMuteStates();

    /**
     * Requests the provided app's notifications be muted.
     *
     * @param app the app whose notifications to mute.
     */
    Observable<Boolean> muteAppNotifications(App app);

    /**
     * Requests the provided app's notifications be unmuted.
     *
     * @param app the app whose notifications to unmute.
     */
    Observable<Boolean> unmuteAppNotifications(App app);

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
