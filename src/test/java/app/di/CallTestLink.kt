package app.di

import android.os.Looper
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.CompanionSdk
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, letting background work go on, until [done] (at most [seconds]). */
fun idleUntil(seconds: Int = 2, done: () -> Boolean = { false }) {
  val deadline = System.currentTimeMillis() + seconds * 1000
  while (!done() && System.currentTimeMillis() < deadline) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
  }
}

/**
 * Turns the watches' call sync setting on or off. At start the outgoing call startup listener
 * writes the setting's fallback while it is absent, so that write is waited for first.
 */
fun setCallSync(on: Boolean) {
  val settingManager = AppComponent.getSettingManagerProvider(CompanionSdk.getApiProvider() as AppComponent).get()
  idleUntil { !runBlocking { settingManager.fetchShared(SyncApi.SETTING_CALL_SYNC).await() }.isAbsent }
  runBlocking { settingManager.setShared(SyncApi.SETTING_CALL_SYNC, on).await() }
}
