package com.google.android.gms.internal.wear_companion;

public final class PhoneDismissalCleanerProvider implements Provider {
    private final Provider2 mainScopeFactory;
    private final Provider2 dataClientWriterProvider;
    private final Provider2 notificationDebugLoggerProvider;
    private final Provider2 phoneAppsFactoryProvider;

    /**
     * The third argument, named remoteDeviceFactory, is stored and used as the DataClientWriter
     * provider.
     */
    public PhoneDismissalCleanerProvider(Provider2 notificationDebugLogger,
            Provider2 phoneAppsFactory, Provider2 remoteDeviceFactory,
            Provider2 mainScopeFactory) {
        this.notificationDebugLoggerProvider = notificationDebugLogger;
        this.phoneAppsFactoryProvider = phoneAppsFactory;
        this.dataClientWriterProvider = remoteDeviceFactory;
        this.mainScopeFactory = mainScopeFactory;
    }

    @Override
    public final PhoneLocalNotificationDismissalCleanerImpl get() {
        // phoneAppsFactory and mainScopeFactory are cast themselves rather than unwrapped with
        // get(); each call creates a new scope.
        return new PhoneLocalNotificationDismissalCleanerImpl(
                (NotificationDebugLogger) notificationDebugLoggerProvider.get(),
                ((PhoneAppsFactory) phoneAppsFactoryProvider).get(),
                (DataClientWriter) dataClientWriterProvider.get(),
                ((MainScopeFactory) mainScopeFactory).create());
    }
}
