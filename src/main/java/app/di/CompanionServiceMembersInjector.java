package app.di;

import android.content.Context;

import app.style.NotificationConfiguration;
import com.google.android.gms.internal.wear_companion.NotificationDebugLogger;
import com.google.android.gms.internal.wear_companion.zzbgs;
import com.google.android.gms.internal.wear_companion.zzcsg;
import com.google.android.gms.internal.wear_companion.zzcyc;
import com.google.android.gms.internal.wear_companion.zzcyd;
import com.google.android.gms.internal.wear_companion.zzcye;
import com.google.android.gms.internal.wear_companion.zzczd;
import com.google.android.gms.internal.wear_companion.zzczi;
import com.google.android.gms.internal.wear_companion.zzczm;
import com.google.android.gms.internal.wear_companion.zzczn;
import com.google.android.gms.internal.wear_companion.zzczo;
import com.google.android.gms.internal.wear_companion.zzczq;
import com.google.android.gms.internal.wear_companion.zzczr;
import com.google.android.gms.internal.wear_companion.zzdap;
import com.google.android.gms.internal.wear_companion.zzdbr;
import com.google.android.gms.internal.wear_companion.zzdbv;
import com.google.android.gms.internal.wear_companion.zzdcd;
import com.google.android.gms.internal.wear_companion.zzdce;
import com.google.android.gms.internal.wear_companion.zzdcf;
import com.google.android.gms.internal.wear_companion.zzdek;
import com.google.android.gms.internal.wear_companion.zzden;
import com.google.android.gms.internal.wear_companion.zzdew;
import com.google.android.gms.internal.wear_companion.zzdfa;
import com.google.android.gms.internal.wear_companion.zzdff;
import com.google.android.gms.internal.wear_companion.zzdfw;
import com.google.android.gms.internal.wear_companion.zzdgg;
import com.google.android.gms.internal.wear_companion.zzdhx;
import com.google.android.gms.internal.wear_companion.zzdik;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService;
import com.google.common.util.concurrent.ListeningExecutorService;
import log.LogBuffer;
import marker.MembersInjector;

/**
 * Injector for CompanionNotificationListenerService. It builds the zzczd and zzdfw collaborators
 * itself and takes everything else from the component.
 */
final class CompanionServiceMembersInjector implements MembersInjector {
  private final WearComponentImpl component;

  private final CompanionServiceMembersInjector self = this;

  CompanionServiceMembersInjector(WearComponentImpl appComponent,
      CompanionServiceMembersInjectorFactory subcomponentImplFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    injectCompanionNotificationListenerService((CompanionNotificationListenerService)self);
  }

  /**
   * Assigns a, b, c, d, e, g and h but not f. Every provider is read again on each injection.
   */
  private CompanionNotificationListenerService injectCompanionNotificationListenerService(
      CompanionNotificationListenerService instance) {
    instance.a = (Context) WearComponentImpl.contextProvider(this.component).get();
    // The context provider is read three times: once for field a, and once each for the two
    // Context arguments of zzczd.
    Context context = (Context) WearComponentImpl.contextProvider(this.component).get();
    ListeningExecutorService executorService = (ListeningExecutorService) WearComponentImpl.executorServiceProvider(this.component).get();
    Context bridgeContext = (Context) WearComponentImpl.contextProvider(this.component).get();
    NotificationDebugLogger debugLogger = (NotificationDebugLogger) WearComponentImpl.notificationDebugLoggerProvider(this.component).get();
    // zzdew is built here rather than taken from the component, so each injection gets its own
    // instance.
    zzdew communicator = new zzdew();
    zzden filterModel = WearComponentImpl.notificationFilterModelProvider(this.component);
    zzdfa converter = WearComponentImpl.notificationConverterProvider(this.component);
    zzdff dataItemSender = WearComponentImpl.notificationDataItemSenderProvider(this.component);
    zzdek dismissalHandler = WearComponentImpl.notificationDismissalHandler2Provider(this.component);
    zzdbr actionCache = (zzdbr) WearComponentImpl.notificationActionCacheProvider(this.component).get();
    // Called only for its effect; the result is discarded.
    WearComponentImpl.notificationClientDataCacheProvider(this.component);
    zzcsg mediaSessionCallback = (zzcsg) WearComponentImpl.mediaSessionCallbackProvider(this.component).get();
    zzdik timeTracker = WearComponentImpl.notificationTimeTrackerProvider(this.component);
    zzcyd actionHandler = (zzcyd) WearComponentImpl.notificationActionHandlerProvider(this.component).get();
    zzczo bridgeModeModel = (zzczo) WearComponentImpl.bridgeModeModelProvider(this.component).get();
    zzczq dismissalSyncer = (zzczq) WearComponentImpl.notificationDismissalSyncerProvider(this.component).get();
    zzczn suspendedNotificationSource = (zzczn) WearComponentImpl.suspendedNotificationSourceProvider(this.component).get();
    zzcye dataItemDeletionHandler = (zzcye) WearComponentImpl.dataItemDeletionHandlerProvider(this.component).get();
    zzcyc mutedAppsModel = (zzcyc) WearComponentImpl.mutedAppsModelProvider(this.component).get();
    zzdcf dumpableService = (zzdcf) WearComponentImpl.dumpableServiceProvider(this.component).get();
    zzdhx dumpable = (zzdhx) WearComponentImpl.dumpableProvider(this.component).get();
    zzczm silentNotificationFilterModel = (zzczm) WearComponentImpl.silentNotificationFilterModelProvider(this.component).get();
    zzczr watchLocalDismissalSyncer = (zzczr) WearComponentImpl.watchLocalNotificationDismissalSyncerProvider(this.component).get();
    zzdap phoneLocalDismissalCleaner = WearComponentImpl.phoneLocalNotificationDismissalCleanerProvider(this.component);
    zzbgs callSessionController = (zzbgs) WearComponentImpl.callSessionControllerProvider(this.component).get();
    LogBuffer logBuffer = (LogBuffer) WearComponentImpl.logBufferProvider(this.component).get();
    zzdgg offloadingModel = WearComponentImpl.notificationOffloadingModelProvider(this.component);
    zzdce styleLogger = WearComponentImpl.notificationStyleLoggerProvider(this.component);
    zzdcd imageProcessor = WearComponentImpl.notificationImageProcessorProvider(this.component);
    zzdbv duplicateKeyTracker = (zzdbv) WearComponentImpl.duplicateNotificationKeyTrackerProvider(this.component).get();
    // Arguments must follow the zzczd constructor order exactly. Context and bridgeContext share a
    // type, so swapping them would still compile. The eleventh argument, between actionCache and
    // mediaSessionCallback, is always null.
    instance.b = new zzczd(context, executorService, bridgeContext, debugLogger, communicator, filterModel,
        converter, dataItemSender, dismissalHandler, actionCache, null, mediaSessionCallback, timeTracker,
        actionHandler, bridgeModeModel, dismissalSyncer, suspendedNotificationSource, dataItemDeletionHandler,
        mutedAppsModel, dumpableService, dumpable, silentNotificationFilterModel, watchLocalDismissalSyncer,
        phoneLocalDismissalCleaner, callSessionController, logBuffer, offloadingModel, styleLogger,
        imageProcessor, duplicateKeyTracker);
    instance.c = (zzczi) WearComponentImpl.serviceShutdownManagerProvider(this.component).get();
    instance.g = (NotificationDebugLogger) WearComponentImpl.notificationDebugLoggerProvider(this.component).get();
    instance.h = WearComponentImpl.featureFlags(this.component);
    // zzdfw gets fresh reads of the context, executor and debug logger providers rather than the
    // locals used for zzczd.
    instance.d = new zzdfw((Context) WearComponentImpl.contextProvider(this.component).get(), (ListeningExecutorService) WearComponentImpl.executorServiceProvider(this.component).get(), (NotificationDebugLogger) WearComponentImpl.notificationDebugLoggerProvider(this.component).get());
    NotificationConfiguration notificationConfiguration = WearComponentImpl.configurationAccessor(this.component).getNotificationConfiguration();
    // The configuration goes through Preconditions.checkNotNullFromProvides before it is stored in e. If that call throws, a,
    // b, c, g, h and d are already set.
    Preconditions.checkNotNullFromProvides(notificationConfiguration);
    instance.e = notificationConfiguration;
    return instance;
  }
}
