/*
 * Checks the order in which the model picks a FilterResult for a posted notification. The muted
 * apps stub and the bridge mode stub read two mutable package sets that the test fills. The silent
 * filter and the suspended source never match, so only the package and the flags decide. posted
 * builds a StatusBarNotification for a package with extra flags and asks the model for its result.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.app.NotificationChannel
import android.os.Process
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first filter that matches a posted notification decides why it stays off the watch. */
@RunWith(RobolectricTestRunner::class)
class NotificationFilterModelImplTest {
  private val context = RuntimeEnvironment.getApplication()
  private val muted = mutableSetOf<String>()
  private val notBridged = mutableSetOf<String>()
  private val model =
    NotificationFilterModelImpl(
      object : MutedAppsModel {
        override fun start() {}
        override fun stop() {}
        override fun dumpState(writer: IndentingPrintWriter) {}
        override fun isMuted(sbn: StatusBarNotification) = sbn.packageName in muted
      },
      object : SilentNotificationFilterModel {
        override fun start() {}
        override fun stop() {}
        override fun shouldFilter(sbn: StatusBarNotification, channel: NotificationChannel?) = false
        override fun dumpLogs(writer: IndentingPrintWriter) {}
      },
      object : BridgeModeModel {
        override fun start() {}
        override fun stop() {}
        override fun dumpState(writer: IndentingPrintWriter) {}
        override fun isBridgeable(notification: StatusBarNotification) = notification.packageName !in notBridged
      },
      object : SuspendedNotificationSource {
        override fun isSuspended(sbn: StatusBarNotification, rankingMap: RankingMap?) = false
        override fun notificationsToRepost(rankingMap: RankingMap) = emptyList<StatusBarNotification>()
      },
      SessionComponent(),
      DuplicateNotificationKeyTracker(),
    )

  /**
   * The StatusBarNotification constructor is deprecated, hence the suppression.
   */
  @Suppress("DEPRECATION")
  private fun posted(pkg: String, flags: Int = 0): FilterResult {
    val notification = Notification.Builder(context, "c").setContentTitle("Hi").build()
    // Extra flags are or-ed onto the builder's own flags, so the builder's flags stay set.
    notification.flags = notification.flags or flags
    val sbn = StatusBarNotification(pkg, pkg, 1, null, 1000, 0, 0, notification, Process.myUserHandle(), 1L)
    return model.findFilterResult(sbn, null, null)
  }

  @Test
  fun firstMatchingFilterDecides() {
    muted += "com.example.muted"
    notBridged += "com.example.own"

    // A chat package with no flags and in neither set passes every check.
    assertEquals(FilterResult.NOT_FILTERED, posted("com.example.chat"))
    // com.android.systemui is blocked by default although neither set names it.
    assertEquals(FilterResult.APP_IS_BLOCKED_BY_DEFAULT, posted("com.android.systemui"))
    val ongoingLocal = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_LOCAL_ONLY
    // With ongoing and local-only both set, the result is local only, so the local-only check runs
    // before the ongoing one.
    assertEquals(FilterResult.NOTIFICATION_IS_LOCAL_ONLY, posted("com.example.chat", ongoingLocal))
    assertEquals(FilterResult.NOTIFICATION_IS_ONGOING, posted("com.example.chat", Notification.FLAG_ONGOING_EVENT))
    assertEquals(FilterResult.NOTIFICATION_IS_NOT_CLEARABLE, posted("com.example.chat", Notification.FLAG_NO_CLEAR))
    // Muted and not-bridged packages carry no extra flags, so they pass the flag checks and are
    // caught by the user block and the app's bridge mode stub.
    assertEquals(FilterResult.APP_IS_BLOCKED_BY_USER, posted("com.example.muted"))
    assertEquals(FilterResult.BRIDGING_DISABLED_BY_APP, posted("com.example.own"))
  }
}
