/*
 * Builds a new PhoneLocalNotificationDismissalSyncerImpl on every get call from a debug logger, a
 * data client reader, a data client writer and a clock.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchDismissalProvider implements javax.inject.Provider {
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider dataClientReaderProvider;
    private final javax.inject.Provider dataClientWriterProvider;
    private final javax.inject.Provider notificationDebugLoggerProvider;

    /**
     * Parameters arrive in the same order they are passed to the syncer; all four are raw
     * Provider, so a swapped pair compiles and fails only as a ClassCastException in get.
     */
    public WatchDismissalProvider(
            javax.inject.Provider notificationDebugLogger,
            javax.inject.Provider dataClientReader,
            javax.inject.Provider dataClientWriter,
            javax.inject.Provider clock) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.dataClientReaderProvider = dataClientReader;
        this.dataClientWriterProvider = dataClientWriter;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched again on each call, so sharing depends on how those providers
        // are scoped.
        return new PhoneLocalNotificationDismissalSyncerImpl(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                (DataClientReader) dataClientReaderProvider.get(),
                (DataClientWriter) dataClientWriterProvider.get(),
                (Clock) clockProvider.get());
    }
}
