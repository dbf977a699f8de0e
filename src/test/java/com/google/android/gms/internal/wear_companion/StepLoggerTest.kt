package com.google.android.gms.internal.wear_companion

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A setup step's logger gets its dump logger and clock from the SDK's graph and writes the line. */
@RunWith(RobolectricTestRunner::class)
class StepLoggerTest {
  @Test
  fun stepLoggerWritesToDumpLog() {
    BluetoothPermissionStepLogger.getLogger().info { "scan started" }

    val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map {
      it.getParcelableExtra<LogMessage>("com.google.android.libraries.wear.companion.dumplogger.EXTRA_LOG_MSG")?.message
    }
    assertTrue(sent.toString(), sent.any { it != null && it.endsWith("[BluetoothPermissionStep] scan started") })
  }
}
