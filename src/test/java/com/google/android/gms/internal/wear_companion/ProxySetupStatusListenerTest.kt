package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's start starts the proxy service, which then hears whether a watch setup is running. */
@RunWith(RobolectricTestRunner::class)
class ProxySetupStatusListenerTest {
  private val app = RuntimeEnvironment.getApplication()

  /** The proxy service's starts since the last call: whether each said a setup is running (null: it said nothing). */
  private fun proxyStarts(): List<Boolean?> {
    shadowOf(Looper.getMainLooper()).idle()
    return generateSequence { shadowOf(app).nextStartedService }
      .filter { it.component?.className == ProxyService::class.java.name }
      .map { if (it.hasExtra("SETUP_ACTIVE")) it.getBooleanExtra("SETUP_ACTIVE", false) else null }
      .toList()
  }

  @Test
  fun theProxyServiceHearsWhetherASetupIsRunning() {
    assertEquals(null, proxyStarts().first()) // started at the SDK's start
    val api = (CompanionSdk.getApiProvider() as CompanionApiProvider).getSetupEngineFactory() as SetupApi
    val engine = api.createSetupEngineBuilder().build()
    engine.start()
    assertEquals(listOf(true), proxyStarts())
    engine.abort()
    assertEquals(listOf(false), proxyStarts())
  }
}
