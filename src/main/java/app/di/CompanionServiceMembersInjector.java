/*
 * Fills a CompanionNotificationListenerService from AppComponent. accept is the entry point, and
 * injectCompanionNotificationListenerService does the work. Most of that method gathers
 * collaborators into locals and hands them, with a null in one slot, to a single 30-argument
 * NotificationBridgeHost constructor whose result becomes notificationPipeline. The service fields
 * are set one after another, with appContext first and notificationConfiguration last. Nothing is
 * rolled back, so an exception at any step leaves every later field unset.
 */
package app.di;

import android.content.Context;

import app.style.NotificationConfiguration;
import com.google.android.gms.internal.wear_companion.NotificationDebugLogger;
import com.google.android.gms.internal.wear_companion.CallSessionController;
import com.google.android.gms.internal.wear_companion.MediaSessionCallback;
import com.google.android.gms.internal.wear_companion.MutedAppsModel;
import com.google.android.gms.internal.wear_companion.NotificationActionHandler;
import com.google.android.gms.internal.wear_companion.DataItemDeletionHandler;
import com.google.android.gms.internal.wear_companion.NotificationBridgeHost;
import com.google.android.gms.internal.wear_companion.ServiceShutdownManager;
import com.google.android.gms.internal.wear_companion.SilentNotificationFilterModel;
import com.google.android.gms.internal.wear_companion.SuspendedNotificationSource;
import com.google.android.gms.internal.wear_companion.BridgeModeModel;
import com.google.android.gms.internal.wear_companion.NotificationDismissalSyncer;
import com.google.android.gms.internal.wear_companion.WatchLocalNotificationDismissalSyncer;
import com.google.android.gms.internal.wear_companion.NotificationDismissalCleaner;
import com.google.android.gms.internal.wear_companion.NotificationActionCache;
import com.google.android.gms.internal.wear_companion.DuplicateNotificationKeyTracker;
import com.google.android.gms.internal.wear_companion.BitmapExtractor;
import com.google.android.gms.internal.wear_companion.ListenerRegistry;
import com.google.android.gms.internal.wear_companion.DumpableService;
import com.google.android.gms.internal.wear_companion.DismissalHandler;
import com.google.android.gms.internal.wear_companion.FilterModel;
import com.google.android.gms.internal.wear_companion.NotificationListenerCommunicator;
import com.google.android.gms.internal.wear_companion.NotificationParserImpl;
import com.google.android.gms.internal.wear_companion.NotificationDataItemPutter;
import com.google.android.gms.internal.wear_companion.zzdfw;
import com.google.android.gms.internal.wear_companion.OffloadingNotificationHandler;
import com.google.android.gms.internal.wear_companion.Dumpable;
import com.google.android.gms.internal.wear_companion.ResultListener;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService;
import com.google.common.util.concurrent.ListeningExecutorService;
import log.LogBuffer;
import com.google.android.gms.internal.wear_companion.ValueSink;

/**
 * Injector for CompanionNotificationListenerService. It builds the NotificationBridgeHost and zzdfw collaborators
 * itself and takes everything else from the component.
 */
final class CompanionServiceMembersInjector implements ValueSink<Object> {
  /**
   * This is the only source of dependencies: every lookup passes it to a static AppComponent
   * accessor.
   */
  private final AppComponent component;

  private final CompanionServiceMembersInjector self = this;

  /**
   * The factory argument is dropped, so a null one is accepted; only the component is stored.
   */
  CompanionServiceMembersInjector(AppComponent appComponent,
      CompanionServiceMembersInjectorFactory subcomponentImplFactory) {
    this.component = appComponent;
  }

  @Override
  public final void accept(Object self) {
    // The cast throws ClassCastException for any other type before any field of the service is
    // assigned.
    injectCompanionNotificationListenerService((CompanionNotificationListenerService)self);
  }

  /**
   * Assigns every injected field of the service. Every provider is read again on each injection.
   */
  private CompanionNotificationListenerService injectCompanionNotificationListenerService(
      CompanionNotificationListenerService instance) {
    // This is assigned before any collaborator is resolved, so it stays set even if a later lookup
    // or the pipeline constructor throws.
    instance.appContext = AppComponent.contextProvider(this.component).get();
    // The context provider is read three times: once for appContext, and once each for the two
    // Context arguments of NotificationBridgeHost.
    Context context = AppComponent.contextProvider(this.component).get();
    // Provider results come back untyped and are cast here, so a binding of a different type fails
    // at this cast with ClassCastException.
    ListeningExecutorService executorService = (ListeningExecutorService) AppComponent.executorServiceProvider(this.component).get();
    Context bridgeContext = AppComponent.contextProvider(this.component).get();
    // This is one of three separate reads of the debug logger provider; the other two feed
    // notificationDebugLogger and zzdfw. They give the same object only if the provider returns
    // the same one each time.
    NotificationDebugLogger debugLogger = (NotificationDebugLogger) AppComponent.notificationDebugLoggerProvider(this.component).get();
    // NotificationListenerCommunicator is built here rather than taken from the component, so each injection gets its own
    // instance.
    NotificationListenerCommunicator communicator = new NotificationListenerCommunicator();
    // Accessors called without get() return the dependency itself, so no cast is needed; the next
    // three lookups work the same way.
    FilterModel filterModel = AppComponent.notificationFilterModelProvider(this.component);
    NotificationParserImpl converter = AppComponent.notificationConverterProvider(this.component);
    NotificationDataItemPutter dataItemSender = AppComponent.notificationDataItemSenderProvider(this.component);
    DismissalHandler dismissalHandler = AppComponent.notificationDismissalHandler2Provider(this.component);
    NotificationActionCache actionCache = (NotificationActionCache) AppComponent.notificationActionCacheProvider(this.component).get();
    // Called only for its effect; the result is discarded.
    AppComponent.notificationClientDataCacheProvider(this.component);
    MediaSessionCallback mediaSessionCallback = (MediaSessionCallback) AppComponent.mediaSessionCallbackProvider(this.component).get();
    ResultListener timeTracker = AppComponent.notificationTimeTrackerProvider(this.component);
    NotificationActionHandler actionHandler = (NotificationActionHandler) AppComponent.notificationActionHandlerProvider(this.component).get();
    BridgeModeModel bridgeModeModel = (BridgeModeModel) AppComponent.bridgeModeModelProvider(this.component).get();
    NotificationDismissalSyncer dismissalSyncer = (NotificationDismissalSyncer) AppComponent.notificationDismissalSyncerProvider(this.component).get();
    SuspendedNotificationSource suspendedNotificationSource = (SuspendedNotificationSource) AppComponent.suspendedNotificationSourceProvider(this.component).get();
    DataItemDeletionHandler dataItemDeletionHandler = (DataItemDeletionHandler) AppComponent.dataItemDeletionHandlerProvider(this.component).get();
    MutedAppsModel mutedAppsModel = (MutedAppsModel) AppComponent.mutedAppsModelProvider(this.component).get();
    DumpableService dumpableService = (DumpableService) AppComponent.dumpableServiceProvider(this.component).get();
    Dumpable dumpable = (Dumpable) AppComponent.dumpableProvider(this.component).get();
    SilentNotificationFilterModel silentNotificationFilterModel = (SilentNotificationFilterModel) AppComponent.silentNotificationFilterModelProvider(this.component).get();
    WatchLocalNotificationDismissalSyncer watchLocalDismissalSyncer = (WatchLocalNotificationDismissalSyncer) AppComponent.watchLocalNotificationDismissalSyncerProvider(this.component).get();
    // This comes from a direct accessor, while the dismissal syncer above comes from a provider,
    // so only the syncer needs a cast.
    NotificationDismissalCleaner phoneLocalDismissalCleaner = AppComponent.phoneLocalNotificationDismissalCleanerProvider(this.component);
    CallSessionController callSessionController = (CallSessionController) AppComponent.callSessionControllerProvider(this.component).get();
    // As with the context provider, this provider's get() result is used without a cast.
    LogBuffer logBuffer = AppComponent.logBufferProvider(this.component).get();
    OffloadingNotificationHandler offloadingModel = AppComponent.notificationOffloadingModelProvider(this.component);
    ListenerRegistry styleLogger = AppComponent.notificationStyleLoggerProvider(this.component);
    BitmapExtractor imageProcessor = AppComponent.notificationImageProcessorProvider(this.component);
    // This is the last collaborator gathered. Every local declared since context goes to the
    // constructor below in the order it was declared.
    DuplicateNotificationKeyTracker duplicateKeyTracker = (DuplicateNotificationKeyTracker) AppComponent.duplicateNotificationKeyTrackerProvider(this.component).get();
    // Arguments must follow the NotificationBridgeHost constructor order exactly. Context and bridgeContext share a
    // type, so swapping them would still compile. The eleventh argument, between actionCache and
    // mediaSessionCallback, is always null.
    instance.notificationPipeline = new NotificationBridgeHost(context, executorService, bridgeContext, debugLogger, communicator, filterModel,
        converter, dataItemSender, dismissalHandler, actionCache, null, mediaSessionCallback, timeTracker,
        actionHandler, bridgeModeModel, dismissalSyncer, suspendedNotificationSource, dataItemDeletionHandler,
        mutedAppsModel, dumpableService, dumpable, silentNotificationFilterModel, watchLocalDismissalSyncer,
        phoneLocalDismissalCleaner, callSessionController, logBuffer, offloadingModel, styleLogger,
        imageProcessor, duplicateKeyTracker);
    // This is set only after NotificationBridgeHost is built, so a failure in that constructor
    // leaves this field and all later ones unset.
    instance.shutdownManager = (ServiceShutdownManager) AppComponent.serviceShutdownManagerProvider(this.component).get();
    // This is a fresh provider read, separate from the debugLogger local that went into the
    // pipeline.
    instance.notificationDebugLogger = (NotificationDebugLogger) AppComponent.notificationDebugLoggerProvider(this.component).get();
    // It is taken straight from the component accessor, with no provider get() and no cast.
    instance.featureFlags = AppComponent.featureFlags(this.component);
    // zzdfw gets fresh reads of the context, executor and debug logger providers rather than the
    // locals used for NotificationBridgeHost.
    instance.notificationStats = new zzdfw(AppComponent.contextProvider(this.component).get(), (ListeningExecutorService) AppComponent.executorServiceProvider(this.component).get(), (NotificationDebugLogger) AppComponent.notificationDebugLoggerProvider(this.component).get());
    // The configuration is fetched through configurationAccessor on each injection, not from a
    // provider.
    NotificationConfiguration notificationConfiguration = AppComponent.configurationAccessor(this.component).getNotificationConfiguration();
    // The configuration goes through Preconditions.checkNotNullFromProvides before it is stored. If that call throws, the
    // other fields are already set.
    Preconditions.checkNotNullFromProvides(notificationConfiguration);
    // This is the only field in this method that is stored after a null check.
    instance.notificationConfiguration = notificationConfiguration;
    // accept ignores this return value; the service is changed in place.
    return instance;
  }
}
