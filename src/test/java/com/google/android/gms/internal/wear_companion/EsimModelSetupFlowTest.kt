/*
 * Builds an EsimModel for a watch that has published no eSIM data and checks that creating a setup
 * flow fails with NOT_ESIM_WATCH for both the QR code and ODSA methods. unused() proxies fail the
 * test on any call, so the model has to reach that result without touching those collaborators.
 * The second attempt shows that a failed creation does not stop the model from accepting another
 * one.
 */
package com.google.android.gms.internal.wear_companion

import app.style.EsimConfiguration
import com.google.android.libraries.wear.companion.esim.provisioning.CreateSetupFlowError
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wear.version.VersionInfo

/** A setup flow asked of a watch that has published no eSIM facts. */
@RunWith(RobolectricTestRunner::class)
class EsimModelSetupFlowTest {
  /**
   * Any method call on the proxy throws AssertionError, whatever the method.
   */
  private inline fun <reified T> unused(): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw AssertionError("not expected")
      } as T

  @Test
  fun noEsimWatchFailsAndTheNextSetupMayStart() {
    val model =
        EsimModel(
            "watch1",
            unused(),
            unused(),
            ChannelHolder(),
            unused(),
            unused(),
            MainDispatcherHolder(Dispatchers.Unconfined),
            EsimNicknameStore(CompanionPreferences(RuntimeEnvironment.getApplication())),
            unused(),
            EsimConfiguration(),
            DeviceInfoMapStreamProvider(),
            LatestValueStore<VersionInfo>().toCurrentFlowable(),
            unused(),
            Dispatchers.Unconfined,
        )

    // The !! fails the test if creation has not produced a value by the time it returns.
    val qrCode = model.createSetupFlow(ProvisioningMethod.QR_CODE).getCurrentValue()!!
    assertEquals(CreateSetupFlowError.NOT_ESIM_WATCH, qrCode.failureValue())
    // The first attempt released the setup, so a second one is created instead of refused.
    val odsa = model.createSetupFlow(ProvisioningMethod.ODSA).getCurrentValue()!!
    assertEquals(CreateSetupFlowError.NOT_ESIM_WATCH, odsa.failureValue())
  }
}
