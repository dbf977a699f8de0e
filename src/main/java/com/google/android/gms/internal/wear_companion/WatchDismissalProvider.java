package com.google.android.gms.internal.wear_companion;

public final class WatchDismissalProvider implements Provider {
    private final Provider2 clockProvider;
    private final Provider2 dataClientReaderProvider;
    private final Provider2 dataClientWriterProvider;
    private final Provider2 notificationDebugLoggerProvider;

    /**
     * Parameter order matches the syncer's constructor: logger, reader, writer, clock.
     */
    public WatchDismissalProvider(
            Provider2 notificationDebugLogger,
            Provider2 dataClientReader,
            Provider2 dataClientWriter,
            Provider2 clock) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.dataClientReaderProvider = dataClientReader;
        this.dataClientWriterProvider = dataClientWriter;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        // Every call builds a new syncer from fresh provider values; nothing is cached.
        return new PhoneLocalNotificationDismissalSyncerImpl(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                (DataClientReader) dataClientReaderProvider.get(),
                (DataClientWriter) dataClientWriterProvider.get(),
                (Clock) clockProvider.get());
    }
}
