/*
 * Builds a PhoneLocalNotificationDismissalCleanerImpl on each get call from a debug logger, phone
 * apps, a data client writer and a main scope.
 */
package com.google.android.gms.internal.wear_companion;

public final class PhoneDismissalCleanerProvider implements javax.inject.Provider {
    private final javax.inject.Provider mainScopeFactory;
    private final javax.inject.Provider dataClientWriterProvider;
    private final javax.inject.Provider notificationDebugLoggerProvider;
    private final javax.inject.Provider phoneAppsFactoryProvider;

    public PhoneDismissalCleanerProvider(javax.inject.Provider notificationDebugLogger,
            javax.inject.Provider phoneAppsFactory, javax.inject.Provider remoteDeviceFactory,
            javax.inject.Provider mainScopeFactory) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.phoneAppsFactoryProvider = phoneAppsFactory;
        this.dataClientWriterProvider = remoteDeviceFactory;
        this.mainScopeFactory = mainScopeFactory;
    }

    @Override
    public final PhoneLocalNotificationDismissalCleanerImpl get() {
        // The logger and the writer come from calling get on their providers. The phone apps and
        // the scope come from casting the stored providers themselves to PhoneAppsFactory or
        // MainScopeFactory and calling get, so those fields must hold such factories. The third
        // constructor argument serves as the writer provider.
        return new PhoneLocalNotificationDismissalCleanerImpl(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                ((PhoneAppsFactory) phoneAppsFactoryProvider).get(),
                (DataClientWriter) dataClientWriterProvider.get(),
                ((MainScopeFactory) mainScopeFactory).get());
    }
}
