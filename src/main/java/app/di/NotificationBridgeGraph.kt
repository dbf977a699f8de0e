/*
 * Builds the notification bridge's objects on top of the SDK component and hands them out as
 * providers. The private getters read the component again at each access, and `single` memoizes
 * every public provider, so a model is built on its first `get()` and then shared. Providers call
 * each other's `get()`, so asking for `filterModel` first builds the muted-apps, silent-filter,
 * bridge-mode and suspended-source models it needs. The functions at the end build a new object at
 * each call but pass in the shared singletons. `watchApi` is a proxy that looks up the component's
 * watch manager only when one of its methods is called.
 */
package app.di

import android.content.Context
import android.telecom.TelecomManager
import app.style.CallBridgingConfiguration
import app.style.NotificationConfiguration
import com.google.android.gms.internal.wear_companion.BigPictureExtractor
import com.google.android.gms.internal.wear_companion.BridgeModeModel2
import com.google.android.gms.internal.wear_companion.CoroutineModule
import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.DataClientWriter2
import com.google.android.gms.internal.wear_companion.DuplicateNotificationKeyTracker
import com.google.android.gms.internal.wear_companion.DynamicRingerController
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.gms.internal.wear_companion.GoogleHomeCameraExtractor
import com.google.android.gms.internal.wear_companion.ListeningExecutorProvider
import com.google.android.gms.internal.wear_companion.LocalNodeIdProvider
import com.google.android.gms.internal.wear_companion.MediaControlProxy
import com.google.android.gms.internal.wear_companion.MediaDataItemHandler
import com.google.android.gms.internal.wear_companion.MediaRemoteController
import com.google.android.gms.internal.wear_companion.MediaUpdateRateLimiter
import com.google.android.gms.internal.wear_companion.PackageSignatureHasher
import com.google.android.gms.internal.wear_companion.PhoneAppsFactory
import com.google.android.gms.internal.wear_companion.WatchConnectionMonitor
import com.google.android.gms.internal.wear_companion.WearMediaControlProxy
import com.google.android.gms.internal.wear_companion.MessageImageExtractor
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.MainScopeFactory
import com.google.android.gms.internal.wear_companion.MutedAppsModelImpl
import com.google.android.gms.internal.wear_companion.NotificationActionCache
import com.google.android.gms.internal.wear_companion.NotificationActionCacheProvider
import com.google.android.gms.internal.wear_companion.NotificationDataItemSender
import com.google.android.gms.internal.wear_companion.NotificationDebugLogger
import com.google.android.gms.internal.wear_companion.NotificationDismissalHandlerImpl
import com.google.android.gms.internal.wear_companion.NotificationFilterModelImpl
import com.google.android.gms.internal.wear_companion.NotificationImageProcessor
import com.google.android.gms.internal.wear_companion.NotificationListenerCommunicator
import com.google.android.gms.internal.wear_companion.NotificationModelExtractor
import com.google.android.gms.internal.wear_companion.NotificationStyleLogger
import com.google.android.gms.internal.wear_companion.NotificationTimeTracker
import com.google.android.gms.internal.wear_companion.PhoneLocalNotificationDismissalCleanerImpl
import com.google.android.gms.internal.wear_companion.PhoneLocalNotificationDismissalSyncerImpl
import com.google.android.gms.internal.wear_companion.PhoneDismissalCleanerProvider
import com.google.android.gms.internal.wear_companion.RegisterableDataClient
import com.google.android.gms.internal.wear_companion.ScreenLockFilterModel
import com.google.android.gms.internal.wear_companion.ScreenLockNotificationFilter
import com.google.android.gms.internal.wear_companion.ServiceShutdownManager
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.TelephonyClientWrapper
import com.google.android.gms.internal.wear_companion.WatchCallManager
import com.google.android.gms.internal.wear_companion.WatchLocalNotificationDismissalSyncer2
import com.google.android.gms.internal.wear_companion.WatchManager
import com.google.android.gms.internal.wear_companion.WearCompanionMarker
import com.google.android.gms.internal.wear_companion.NotificationActionHandlerImpl
import com.google.android.gms.internal.wear_companion.DataItemDeletionHandlerImpl
import com.google.android.gms.internal.wear_companion.NotificationParserImpl
import com.google.android.gms.internal.wear_companion.zzdfm
import com.google.android.gms.internal.wear_companion.SuspendedNotificationSourceImpl
import com.google.android.gms.internal.wear_companion.zzdgg
import com.google.android.gms.internal.wear_companion.AppsModelImpl
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.WatchApi
import dagger.internal.DoubleCheck
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.Calendar
import javax.inject.Provider

/**
 * The notification bridge's objects in the SDK component: what CompanionNotificationListenerService's
 * injector reads. The bridge's models, caches and handlers are one each for the component; each
 * injection builds its own bridge host around them.
 */
internal class NotificationBridgeGraph(private val component: AppComponent) {
  /**
   * Getter, not a stored value: each read asks the component's context provider again.
   */
  private val context: Context get() = AppComponent.getContextProvider(component).get()
  private val settingManager get() = AppComponent.getSettingManagerProvider(component).get()
  /**
   * Used as a holder: some constructors take it whole and others take its `dispatcher` field.
   */
  private val mainDispatcher get() = AppComponent.getMainCoroutineDispatcher(component)
  private val dataClientReader: DataClientReader get() = AppComponent.getDataClientReader(component).get()
  private val registerableDataClient: RegisterableDataClient get() = AppComponent.getRegisterableDataClient(component).get()
  /**
   * Each read wraps `Wearable.getDataClient(context)` in a new `DataClientWriter2`, so the media
   * handler, dismissal handler, dynamic ringer, sender and syncer each get their own wrapper.
   */
  private val dataClientWriter get() = DataClientWriter2(Wearable.getDataClient(context))
  private val localNodeIdProvider get() = LocalNodeIdProvider(Wearable.getNodeClient(context))
  private val clock get() = AppComponent.clockProvider(component).get()
  private val mainScopeFactory = MainScopeFactory(CoroutineModule(), null)
  /**
   * When the accessor returns null, a default `NotificationConfiguration()` is used, so
   * `imageProcessor` always receives a configuration.
   */
  private val notificationConfiguration: NotificationConfiguration
    get() = AppComponent.configurationAccessor(component).getNotificationConfiguration() ?: NotificationConfiguration()

  /**
   * The watch API, read from the SDK component at each call, so creating the bridge does not
   * create it.
   */
  private val watchApi: WatchManager =
    Proxy.newProxyInstance(WatchManager::class.java.classLoader, arrayOf(WatchManager::class.java)) { proxy, method, args ->
      if (method.declaringClass == Any::class.java) {
        // `Any` methods are answered by the proxy itself, so `equals`, `hashCode` or `toString`
        // never reach the component. Equality is proxy identity and the hash is the identity hash.
        // Anything else declared on `Any` gets a fixed label string.
        return@newProxyInstance when (method.name) {
          "equals" -> proxy === args[0]
          "hashCode" -> System.identityHashCode(proxy)
          else -> "WatchApi (read from the SDK component)"
        }
      }
      // Each call fetches the watch manager from the component at that moment and forwards the
      // call. Null `args`, as for a no-argument method, becomes an empty array for the spread.
      try {
        method.invoke(AppComponent.getWatchManager(component).get(), *(args ?: emptyArray()))
      } catch (e: InvocationTargetException) {
        // Rethrows the watch manager's own exception rather than the reflection wrapper, so
        // callers see the same exception as a direct call.
        throw e.targetException
      }
    } as WatchManager

  /**
   * One executor for the whole component, memoized by `DoubleCheck`. It feeds `offloadingModel`.
   */
  val executor: Provider<com.google.common.util.concurrent.ListeningExecutorService> =
    DoubleCheck.provider(ListeningExecutorProvider(WearCompanionMarker()) as dagger.internal.Provider<com.google.common.util.concurrent.ListeningExecutorService>)
  /**
   * Shared by the dismissal and action handlers, both dismissal syncers, the cleaner and every
   * `dataItemSender()`/`dismissalSyncer()` result.
   */
  val debugLogger: Provider<NotificationDebugLogger> = single { NotificationDebugLogger() }
  /**
   * The same cache instance reaches `parser`, `dismissalHandler` and `actionHandler`.
   */
  val actionCache: Provider<NotificationActionCache> = single { NotificationActionCache() }
  /**
   * Shared by `filterModel` and `dismissalHandler`, so both see the same tracked keys.
   */
  val duplicateKeyTracker: Provider<DuplicateNotificationKeyTracker> = single { DuplicateNotificationKeyTracker() }
  /** The media controls: the phone's top media session, followed while a watch is connected. */
  val mediaSessionCallback: Provider<WearMediaControlProxy> = single {
    // The SDK configuration is read once, on the first `get()`. It ends up in the
    // `MediaControlProxy` that the rate limiter wraps.
    val sdkConfiguration = AppComponent.configurationAccessor(component).getConfiguration()
    // The remote controller reports volume `VOLUME_REPORT_DELAY_MS` (500 ms) after a step. The
    // connection monitor goes through the `watchApi` proxy.
    WearMediaControlProxy(context, AppComponent.messageClientReceiverProvider(component).get(),
      MediaRemoteController(context, clock, VOLUME_REPORT_DELAY_MS),
      MediaDataItemHandler(dataClientWriter, AppComponent.getMessageSenderProvider(component).get() as MessageSender,
        AppComponent.getCapabilityManager(component), MediaUpdateRateLimiter(MediaControlProxy(clock, sdkConfiguration), EventLoggerFactory()),
        mainDispatcher.dispatcher),
      mainDispatcher, PackageSignatureHasher(), WatchConnectionMonitor(watchApi), context.packageManager, kotlinx.coroutines.Dispatchers.IO)
  }
  /**
   * One model shared by both `ScreenLockNotificationFilter`s (in `silentFilterModel` and
   * `parser`), `dynamicRinger` and `shutdownManager()`.
   */
  val screenLockModel: Provider<ScreenLockFilterModel> =
    single { ScreenLockFilterModel(settingManager, mainDispatcher, context) }
  /**
   * `notificationConfiguration` is read once here. Later changes in the accessor do not reach this
   * processor.
   */
  val imageProcessor: Provider<NotificationImageProcessor> =
    single { NotificationImageProcessor(context, notificationConfiguration) }
  val mutedAppsModel: Provider<MutedAppsModelImpl> =
    single { MutedAppsModelImpl(context, settingManager, mainDispatcher) }
  /**
   * Calling `get()` on this first builds `screenLockModel` if it does not exist yet.
   */
  val silentFilterModel: Provider<zzdfm> =
    single { zzdfm(context, settingManager, mainDispatcher, ScreenLockNotificationFilter(context, screenLockModel.get())) }
  /**
   * Reaches the watch only through the proxy, so building this model does not create the watch
   * manager.
   */
  val bridgeModeModel: Provider<BridgeModeModel2> =
    single { BridgeModeModel2(mainDispatcher.dispatcher, dataClientReader, registerableDataClient, watchApi) }
  val suspendedSource: Provider<SuspendedNotificationSourceImpl> = single { SuspendedNotificationSourceImpl(NotificationListenerCommunicator()) }
  /**
   * The first `get()` builds the four models it takes, in argument order, and shares the
   * duplicate-key tracker with `dismissalHandler`.
   */
  val filterModel: Provider<NotificationFilterModelImpl> = single {
    NotificationFilterModelImpl(mutedAppsModel.get(), silentFilterModel.get(), bridgeModeModel.get(), suspendedSource.get(),
      SessionComponent(), duplicateKeyTracker.get())
  }
  /**
   * One image processor is shared by the message-image and big-picture extractors, the extractor
   * set and the parser itself.
   */
  val parser: Provider<NotificationParserImpl> = single {
    val images = imageProcessor.get()
    NotificationParserImpl(context,
      NotificationModelExtractor(MessageImageExtractor(images), BigPictureExtractor(images), GoogleHomeCameraExtractor(context, SessionComponent()), context, images),
      AppsModelImpl(context, AppComponent.getWatchAppsModel(component), mainDispatcher,
        AppComponent.configurationAccessor(component).getMemoryOptimizationConfiguration()),
      ScreenLockNotificationFilter(context, screenLockModel.get()), actionCache.get(), images)
  }
  /**
   * Pulls in `filterModel`, so the first dismissal-handler `get()` can build the whole filter
   * chain.
   */
  val dismissalHandler: Provider<NotificationDismissalHandlerImpl> = single {
    NotificationDismissalHandlerImpl(debugLogger.get(), NotificationListenerCommunicator(), dataClientWriter, localNodeIdProvider,
      actionCache.get(), dataClientReader, filterModel.get(), duplicateKeyTracker.get())
  }
  /**
   * The two component providers are cast to the interfaces this constructor takes; a different
   * type throws `ClassCastException` on the first `get()`.
   */
  val actionHandler: Provider<NotificationActionHandlerImpl> = single {
    NotificationActionHandlerImpl(NotificationListenerCommunicator(), actionCache.get(),
      AppComponent.messageClientReceiverProvider(component).get() as MessageListenerRegistry,
      AppComponent.getMessageSenderProvider(component).get() as MessageSender, context, mainDispatcher, settingManager,
      debugLogger.get())
  }
  /**
   * Builds `dismissalHandler` first if needed; deletions go through that shared handler.
   */
  val dataItemDeletionHandler: Provider<DataItemDeletionHandlerImpl> =
    single { DataItemDeletionHandlerImpl(dismissalHandler.get(), registerableDataClient) }
  /**
   * Takes a node client straight from `Wearable`, not the `localNodeIdProvider` wrapper.
   */
  val dynamicRinger: Provider<DynamicRingerController> = single {
    DynamicRingerController(settingManager, NotificationListenerCommunicator(), Wearable.getNodeClient(context), dataClientReader,
      dataClientWriter, mainDispatcher, registerableDataClient, screenLockModel.get())
  }
  /**
   * The factory gets the `debugLogger` provider itself plus lambdas that read the getters at each
   * call. Its result is cast to the syncer type, and `single` keeps that one instance.
   */
  val watchLocalDismissalSyncer: Provider<WatchLocalNotificationDismissalSyncer2> = single {
    NotificationActionCacheProvider(debugLogger, Provider { localNodeIdProvider }, Provider { NotificationListenerCommunicator() },
      Provider { dataClientReader }, Provider { registerableDataClient }, mainScopeFactory).get() as WatchLocalNotificationDismissalSyncer2
  }
  /**
   * Same pattern as the syncer above: the factory's result is memoized, and the writer lambda
   * builds a new `DataClientWriter2` at each call.
   */
  val phoneLocalDismissalCleaner: Provider<PhoneLocalNotificationDismissalCleanerImpl> = single {
    PhoneDismissalCleanerProvider(debugLogger, PhoneAppsFactory { context }, Provider { dataClientWriter }, mainScopeFactory).get()
  }
  /**
   * A null call-bridging configuration falls back to the default. `!!` throws if the system
   * returns no `TelecomManager`. `Calendar.getInstance()` is taken once, when the manager is
   * built.
   */
  val callSessionController: Provider<WatchCallManager> = single {
    WatchCallManager(context, AppComponent.configurationAccessor(component).getCallBridgingConfiguration() ?: CallBridgingConfiguration(),
      TelephonyClientWrapper(Wearable.getTelephonyClient(context)), context.getSystemService(TelecomManager::class.java)!!,
      AppComponent.getMessageSenderProvider(component).get() as MessageSender, watchApi, mainDispatcher, Calendar.getInstance())
  }
  /**
   * The only user of the shared `executor`.
   */
  val offloadingModel: Provider<zzdgg> = single { zzdgg(NotificationListenerCommunicator(), executor.get()) }
  val styleLogger: Provider<NotificationStyleLogger> = single { NotificationStyleLogger(EventLoggerFactory()) }

  private companion object {
    /** How long after a watch's volume step the session's new volume is reported (chosen in this build). */
    const val VOLUME_REPORT_DELAY_MS = 500L
  }

  /**
   * Wraps `create` in Dagger's `DoubleCheck`: the first `get()` runs it, later and concurrent
   * calls return that one instance. If `create` throws, nothing is stored and the next `get()`
   * tries again.
   */
  private fun <T : Any> single(create: () -> T): Provider<T> = DoubleCheck.provider(dagger.internal.Provider { create() })

  /**
   * A new sender at each call, each with its own writer and node-id provider but the shared
   * logger.
   */
  fun dataItemSender() = NotificationDataItemSender(dataClientReader, dataClientWriter, localNodeIdProvider, debugLogger.get())

  fun dismissalSyncer() = PhoneLocalNotificationDismissalSyncerImpl(debugLogger.get(), dataClientReader, dataClientWriter, clock)

  /**
   * Reads the DAO from the component's database at each call.
   */
  fun timeTracker() = NotificationTimeTracker(AppComponent.wearDatabase(component).appEntryDao, clock)

  /**
   * A new manager per call, but building it forces creation of every singleton it takes. That
   * includes the deletion handler's chain through `dismissalHandler` and `filterModel`, and both
   * dismissal-syncer factories.
   */
  fun shutdownManager(): ServiceShutdownManager =
    ServiceShutdownManager(watchApi, dataItemDeletionHandler.get(), actionHandler.get(), NotificationListenerCommunicator(),
      mutedAppsModel.get(), dynamicRinger.get(), screenLockModel.get(), silentFilterModel.get(), bridgeModeModel.get(),
      watchLocalDismissalSyncer.get(), phoneLocalDismissalCleaner.get(), mainDispatcher)
}
