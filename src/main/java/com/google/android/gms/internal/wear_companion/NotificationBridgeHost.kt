/*
 * Receives notification-listener events, moves nearly all of the work onto executor, and there
 * turns a posted notification into a parsed and filtered wearable notification that is either
 * offloaded or put as a data item, while a removal becomes a dismissal sync. A posted notification
 * passes through handleNewNotification into processNotification. That method parses it, filters
 * it, caches its content-intent and action data by intent id, records it, and finally sends or
 * offloads it. A removal goes through handleDismissal, which also drops the key from
 * notificationQueue so that a later flushQueue skips it. Construction starts most collaborator
 * models, but dismissalHandler starts only once the listener connects.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.libraries.wear.companion.notification.handler.NotificationBridgeBehavior
import dump.DumpableNames
import notification.NotificationHandler
import notification.ParsedNotification
import java.io.PrintWriter
import log.LogBuffer

/**
 * Bridges notification-listener callbacks to the watch. Each callback hands its work to
 * executor, so the notification handling runs off the caller's thread.
 */
public class NotificationBridgeHost public constructor(
    private val context: android.content.Context,
    internal val executor: com.google.common.util.concurrent.ListeningExecutorService,
    private val appContext: Context,
    private val notificationDebugLogger: NotificationDebugLogger,
    internal val bridge: NotificationLookup,
    private val filterModel: FilterModel,
    private val notificationParser: NotificationParser,
    private val sender: NotificationDataItemPutter,
    private val dismissalHandler: DismissalHandler,
    private val notificationActionCache: NotificationActionCache,
    notificationHandler: NotificationHandler?,
    private val mediaControlProxy: MediaSessionCallback,
    private val notificationTimeTracker: ResultListener,
    internal val actionHandler: NotificationActionHandler,
    private val bridgeModeModel: BridgeModeModel,
    private val phoneLocalNotificationDismissalSyncer: NotificationDismissalSyncer,
    private val suspendedAppsModel: SuspendedNotificationSource,
    dataItemDeletionHandler: DataItemDeletionHandler,
    mutedAppsModel: MutedAppsModel,
    private val dynamicRingerController: DumpableService,
    private val screenLockNotificationSilencingModel: Dumpable,
    silentNotificationFilterModel: SilentNotificationFilterModel,
    watchLocalNotificationDismissalSyncer: WatchLocalNotificationDismissalSyncer,
    phoneLocalNotificationDismissalCleaner: NotificationDismissalCleaner,
    private val callClient: CallSessionController,
    private val dumpLogWriter: LogBuffer,
    internal val offloadingHandler: OffloadingNotificationHandler,
    private val notificationLogger: ListenerRegistry,
    private val notificationImageProcessor: BitmapExtractor,
    private val parsedNotificationCache: DuplicateNotificationKeyTracker,
) : LogDumpable {

    // Written on executor but read by dumpLogs from whatever thread dumps, so an atomic
    // keeps that read current.
    private val isListenerConnected: java.util.concurrent.atomic.AtomicBoolean = java.util.concurrent.atomic.AtomicBoolean()
    // Nullable: when it is null, notifyParsed drops offloaded results without effect and dumpLogs
    // reports false for it.
    private var notificationHandler: NotificationHandler? = notificationHandler
    // Keyed by notification key, so each key holds at most one pending entry. The LinkedHashMap
    // keeps insertion order, so flushQueue processes entries oldest first.
    private val notificationQueue: MutableMap<String, PendingNotification> = LinkedHashMap()
    private val notificationBridge: NotificationBridge = NotificationBridge(this)

    init {
        // Long messages are logged in chunks of at most 4064 minus the tag length characters.
        val tag = NotificationLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "start".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Each of these collaborators is started once, in this fixed order, before the constructor
        // returns and any callback can reach the host.
        dataItemDeletionHandler.start()
        actionHandler.start()
        screenLockNotificationSilencingModel.onStart()
        mutedAppsModel.start()
        dynamicRingerController.start()
        silentNotificationFilterModel.start()
        bridgeModeModel.start()
        watchLocalNotificationDismissalSyncer.start()
        phoneLocalNotificationDismissalCleaner.start()
    }

    @android.annotation.SuppressLint(value = ["MissingPermission"])
    private final fun processNotification(pendingNotification: PendingNotification) {
        this.phoneLocalNotificationDismissalSyncer.onNotificationPosted(pendingNotification.statusBarNotification)
        // A call-style notification binds callClient before any filtering, so the call is bound
        // even if the notification itself is filtered out below.
        val conversationData = this.notificationParser.parseCall(pendingNotification.statusBarNotification, this.appContext)
        if (conversationData != null) {
            this.callClient.bind(conversationData)
        }
        val rankingMap = pendingNotification.rankingMap
        val key = pendingNotification.statusBarNotification.key
        // getRanking fills this scratch object and returns false for an unknown key. In that case
        // the parser gets null rather than an empty Ranking.
        val ranking = NotificationListenerService.Ranking()
        var ranking2: NotificationListenerService.Ranking? = null
        if (rankingMap.getRanking(key, ranking)) {
            ranking2 = ranking
        }
        val parseNotification = this.notificationParser.parse(pendingNotification.statusBarNotification, ranking2, false)
        val wearableNotification = parseNotification.toWearableNotification(this.notificationImageProcessor)
        // Only DEFAULT behavior goes through filtering, and any other behavior skips straight to
        // caching and sending.
        if (pendingNotification.bridgeBehavior == NotificationBridgeBehavior.DEFAULT) {
            val filterResult = this.filterModel.findFilterResult(pendingNotification.statusBarNotification, pendingNotification.rankingMap, wearableNotification)
            val localStatusBarNotification = pendingNotification.statusBarNotification
            // A dismissible local-only notification takes the full dismissal path. The
            // filterResult computed above still decides, in the next check, whether bridging
            // stops.
            if (LocalOnlyNotificationFilter.isDismissibleLocalOnly(localStatusBarNotification)) {
                with(NotificationLogger) { notificationDebugLogger.logNotification(zzdfy.N10N_LOCAL_ONLY_AND_DISMISSED, pendingNotification.statusBarNotification) }
                val tag = NotificationLog.tag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    for (chunk in ("Filtering notification: " + pendingNotification.statusBarNotification.key).chunked(4064 - tag.length)) {
                        Log.i(tag, chunk)
                    }
                }
                handleDismissal(pendingNotification.statusBarNotification)
            }
            // Any filtered outcome returns here, so no intent data is cached,
            // parsedNotificationCache is not touched and nothing is sent or offloaded.
            if (filterResult != FilterResult.NOT_FILTERED) {
                with(NotificationLogger) { notificationDebugLogger.logNotification(zzdfy.N10N_FILTERED, pendingNotification.statusBarNotification, additionalData = "FilterResult: " + filterResult.name) }
                if (filterResult == FilterResult.DUPLICATE_NOTIFICATION_UPDATE) {
                    this.notificationLogger.onDuplicateUpdate(parseNotification)
                }
                return
            }
        }
        // Content intent and actions are stored under their intent ids together with the owning
        // notification key, so they can later be looked up by id alone.
        parseNotification.contentIntent?.let { contentIntentInfo ->
            this.notificationActionCache.putContentIntentData(
                contentIntentInfo.id,
                CachedContentIntent(
                    contentIntentInfo.intent,
                    parseNotification.key,
                ),
            )
        }
        parseNotification.actions.forEach { action ->
            cacheAction(parseNotification.key, action)
        }
        parseNotification.wearableActions.forEach { action ->
            cacheAction(parseNotification.key, action)
        }
        val dataItem = wearableNotification.notification
        this.parsedNotificationCache.addNotificationIfAbsent(pendingNotification.statusBarNotification.key, dataItem)
        // The time tracker only sees notifications processed with bridge mode on.
        if (!pendingNotification.isBridgeModeOff) {
            this.notificationTimeTracker.onResult(parseNotification)
        }
        // Offloading and sending exclude each other: an offloaded notification is never put as a
        // data item, and onBridged is not called for it.
        val shouldOffloadParsedNotification = this.offloadingHandler.shouldOffload()
        if (shouldOffloadParsedNotification) {
            with(NotificationLogger) { notificationDebugLogger.logNotification(zzdfy.N10N_OFFLOADED, pendingNotification.statusBarNotification) }
            this.offloadingHandler.offload(parseNotification)
        } else {
            val isUserBuild = LogFlags.isUserBuild()
            val tag = NotificationLog.tag()
            // User builds need DEBUG to be loggable and other builds need INFO, but the message is
            // written with Log.d in both cases.
            val isLoggable = if (isUserBuild) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)
            if (isLoggable) {
                for (chunk in "Fetching ExtraNotificationData".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            val isBridgeModeOff = pendingNotification.isBridgeModeOff
            this.sender.putNotificationDataItem(wearableNotification, isBridgeModeOff)
            this.notificationLogger.onBridged(parseNotification)
        }
    }

    private final fun handleDismissal(statusBarNotification: StatusBarNotification) {
        val tag = NotificationLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in ("Processing notification dismissal on phone: " + statusBarNotification.key).chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        this.phoneLocalNotificationDismissalSyncer.sendNotificationDismissal(statusBarNotification)
        // Removing the key stops a queued copy of this notification from being processed later by
        // flushQueue.
        this.notificationQueue.remove(statusBarNotification.key)
        this.dismissalHandler.onNotificationDismissedOnPhone(statusBarNotification)
        // The NotificationCall passed to unbind is built only from the removed notification's key,
        // package name and post time.
        this.callClient.unbind(NotificationCall(this.appContext, statusBarNotification.key, statusBarNotification.packageName, ActiveCallState2, timeCreated = statusBarNotification.postTime))
    }

    private final fun handleNewNotification(statusBarNotification: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap, isBridgeModeOff: Boolean, ranking: Boolean) {
        val tag = NotificationLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in ("Processing new notification: " + statusBarNotification.key).chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // This bypasses notificationQueue: the notification is processed at once, with DEFAULT
        // behavior.
        processNotification(PendingNotification(statusBarNotification, rankingMap, isBridgeModeOff, NotificationBridgeBehavior.DEFAULT, ranking))
    }

    // Links the action's intent and backing remote inputs to notification key str, under the
    // action's intentId.
    private final fun cacheAction(str: String, parsedNotificationAction: ParsedNotificationAction) {
        this.notificationActionCache.putActionData(
            parsedNotificationAction.intentId,
            CachedAction(parsedNotificationAction.intent, str, parsedNotificationAction.backingRemoteInputs),
        )
    }

    /** Called when an offloaded notification has reached the attached listener; hands it to the app's handler. */
    internal fun notifyParsed(notification: ParsedNotification) {
        val tag = NotificationLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, "Notification offloaded")
        }
        notificationHandler?.onNotificationParsed(notification)
    }

    internal final fun flushQueue() {
        val tag = NotificationLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            // With a 10-character tag each chunk holds at most 4054 characters, so a
            // 9000-character message is logged as 4054, 4054 and 892.
            for (chunk in ("Flushing notifications queue, size: " + this.notificationQueue.size).chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Iterates over a copy because processNotification can reach handleDismissal, which
        // removes from this same map and would otherwise disturb the live iteration.
        for (pendingNotification in this.notificationQueue.values.toList()) {
            processNotification(pendingNotification)
        }
        // Cleared only after every entry has run. Entries removed by a dismissal during the flush
        // are already gone, and the rest are dropped here.
        this.notificationQueue.clear()
    }

    public override fun dump(writer: PrintWriter, args: Array<String?>) {
        DumpHelper.dump(this, writer, args)
    }

    public override fun getDumpableName(): String = DumpableNames.nameOf(this)

    // Runs on the dumping thread, not on executor.
    public override fun dumpLogs(pw: IndentingPrintWriter) {
        pw.println(
            "Notification action handler running: " + this.actionHandler.isRunning(),
        )
        // AtomicBoolean's toString prints its current value, so this line shows true or false.
        pw.println(
            StringBuilder()
                .append("NotificationHandler provided: ")
                .append(this.notificationHandler != null)
                .append(", isListenerConnected: ")
                .append(this.isListenerConnected).toString(),
        )
        // After the two status lines, each collaborator appends its own section in this fixed
        // order.
        this.dynamicRingerController.dumpLogs(pw)
        this.screenLockNotificationSilencingModel.dumpLogs(pw)
        this.filterModel.dumpLogs(pw)
        this.notificationActionCache.dumpLogs(pw)
        this.mediaControlProxy.dumpLogs(pw)
        this.dumpLogWriter.dumpLogs(pw)
        this.offloadingHandler.dumpLogs(pw)
    }

    public fun onListenerConnecting() {
        this.executor.execute { }
    }

    public fun onListenerDisconnecting() {
        this.executor.execute { }
    }

    public fun onListenerConnected(notificationListener: ComponentName) {
        // The media proxy gets the listener component on the calling thread, before the executor
        // task starts dismissalHandler and marks the listener connected.
        this.mediaControlProxy.onComponentChanged(notificationListener)
        this.executor.execute {
            this.dismissalHandler.start()
            this.isListenerConnected.set(true)
        }
    }

    public fun onListenerDisconnected() {
        this.executor.execute {
            this.isListenerConnected.set(false)
        }
    }

    public fun onInterruptionFilterChanged(interruptionFilter: Int) {
        this.executor.execute { }
    }

    public fun onNotificationPosted(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        isBridgeModeOff: Boolean,
    ) {
        // Returns at once. Parsing, filtering and sending all happen on executor.
        this.executor.execute {
            handleNewNotification(sbn, rankingMap, isBridgeModeOff, false)
        }
    }

    public fun onNotificationRankingUpdate(rankingMap: NotificationListenerService.RankingMap) {
        this.executor.execute {
            // Only notifications that suspendedAppsModel returns for reposting are processed. Each
            // runs with bridge mode on and the ranking flag true, unlike the false passed for a
            // fresh post.
            for (statusBarNotification in this.suspendedAppsModel.notificationsToRepost(rankingMap)) {
                handleNewNotification(statusBarNotification, rankingMap, false, true)
            }
        }
    }

    public fun onNotificationRemoved(sbn: StatusBarNotification) {
        this.executor.execute {
            // The dismissal runs on executor rather than on the caller's thread, the same way
            // posting does.
            handleDismissal(sbn)
        }
    }
}
