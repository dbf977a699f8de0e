/*
 * Checks the two parts of screen-lock silencing: whether ScreenLockNotificationFilter silences a
 * notification, given a channel importance and a phone-in-use value, and whether
 * ScreenLockFilterModel reports silencing that follows the screen's interactive state. The filter
 * reads phone-in-use through a Dumpable whose result holder is a StateFlow, and both are answered
 * by reflection proxies. The model reads its setting from a SettingManager proxy and the screen
 * state from Robolectric's PowerManager shadow.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.service.notification.StatusBarNotification
import app.settings.SettingManager
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.google.android.libraries.wear.protogen.manager.StorageLocation
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reactive.StateFlow

/** Whether a posted notification may interrupt on the watch: its channel alerts and the phone is not in use. */
@RunWith(RobolectricTestRunner::class)
class ScreenLockNotificationFilterTest {
  private val context = RuntimeEnvironment.getApplication()

  @Suppress("UNCHECKED_CAST")
  private fun filter(phoneInUse: Boolean): ScreenLockNotificationFilter {
    // Only getCurrentValue answers, with phoneInUse, and every other call gets null, so the filter
    // can see the phone state only through the current value.
    val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StateFlow::class.java)) { _, method, _ ->
      if (method.name == "getCurrentValue") phoneInUse else null
    } as StateFlow<Boolean>
    // The Dumpable hands out the holder above from getResultHolder, which is how
    // ScreenLockNotificationFilter reaches the phone state.
    val silencing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Dumpable::class.java)) { _, method, _ ->
      if (method.name == "getResultHolder") holder else null
    } as Dumpable
    return ScreenLockNotificationFilter(context, silencing)
  }

  /**
   * The notification is posted on channel "c", the same id that channel() builds, so the channel
   * passed to isSilent matches it.
   */
  @Suppress("DEPRECATION")
  private val sbn =
    StatusBarNotification(
      context.packageName, context.packageName, 1, null, 1000, 0, 0,
      Notification.Builder(context, "c").build(), Process.myUserHandle(), 1234L,
    )

  /**
   * Every channel has the same sound, so importance is the only thing that differs between the
   * cases below.
   */
  private fun channel(importance: Int) =
    NotificationChannel("c", "chat", importance).apply { setSound(Uri.parse("content://sound"), null) }

  @Test
  fun onlyAnAlertingChannelInterruptsAndNotWhileThePhoneIsInUse() {
    // HIGH with the phone idle is silenced, LOW is not, and HIGH with the phone in use is not, so
    // both conditions must hold for true.
    assertEquals(true, filter(phoneInUse = false).isSilent(sbn, channel(NotificationManager.IMPORTANCE_HIGH)))
    assertEquals(false, filter(phoneInUse = false).isSilent(sbn, channel(NotificationManager.IMPORTANCE_LOW)))
    assertEquals(false, filter(phoneInUse = true).isSilent(sbn, channel(NotificationManager.IMPORTANCE_HIGH)))
  }

  @Test
  fun withSilencingOnAPhoneWhoseScreenIsOffIsNotInUse() {
    // observeShared returns a flowable that holds SettingResult(true, LOCAL), so the silencing
    // setting reads as on whatever key is asked.
    val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingManager::class.java)) { _, method, _ ->
      if (method.name == "observeShared") LatestValueStore(SettingResult(true, StorageLocation.LOCAL)).toCurrentFlowable() else null
    } as SettingManager
    for (screenOn in listOf(true, false)) {
      // The interactive state is set before the model is built and started, so start sees this
      // pass's value.
      shadowOf(context.getSystemService(PowerManager::class.java)).setIsInteractive(screenOn)
      val model = ScreenLockFilterModel(settings, MainDispatcherHolder(Dispatchers.Unconfined), context)
      model.start()
      // With the setting on, silencingStateFlow equals screenOn; for example, screenOn = false
      // gives false.
      assertEquals(screenOn, model.silencingStateFlow.value)
      // The model is stopped before the next pass builds a new one for the other screen state.
      model.stop()
    }
  }
}
