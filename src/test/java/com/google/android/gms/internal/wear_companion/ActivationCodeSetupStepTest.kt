/*
 * Runs the activation-code step and then the confirmation-code step against one shared QrCode
 * state, as the setup flow would. The activation step validates the typed code, stores it together
 * with whether a confirmation code is needed, and finishes through the navigator. The confirmation
 * step becomes available from that flag, refuses a blank code, stores a valid one and finishes
 * too. A counting navigator records every finish().
 */
package com.google.android.gms.internal.wear_companion

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.setup.SetupNavigator
import esim.activation.QrCode
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The QR flow's typed activation code and confirmation code: valid ones are kept for the download and end their steps. */
@RunWith(RobolectricTestRunner::class)
class ActivationCodeSetupStepTest {
  /**
   * Builds a dynamic proxy of interface T whose every method returns null. It works only where the
   * code under test never calls a method with a primitive result, since a null returned for one
   * makes the proxy throw.
   */
  private inline fun <reified T> nothing(): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

  @Test
  fun aValidCodeIsKeptAndFinishesTheStep() {
    val context = RuntimeEnvironment.getApplication()
    val helper =
        EsimSetupHelperImpl(
            nothing(),
            context.getSystemService(SubscriptionManager::class.java)!!,
            context.getSystemService(TelephonyManager::class.java)!!,
        )
    val state = QrCode()
    val step = ActivationCodeSetupStep(helper, state, null, CwEsimBuilder(), nothing())
    var finished = 0
    val navigator =
        object : SetupNavigator {
          override fun finish() {
            finished++
          }

          override fun navigateBack() = false

          override fun abortSetup() {}

          override fun isValid() = true
        }
    step.onStepStarted(navigator)

    // A rejected code leaves no trace: nothing is stored and the navigator is not told to finish.
    assertFalse(step.setActivationCode("2\$smdp.example.com\$MATCH-1"))
    assertEquals("", state.activationCode)
    assertEquals(0, finished)

    val code = "LPA:1\$smdp.example.com\$MATCH-1\$\$1"
    assertTrue(step.setActivationCode(code))
    assertEquals(code, state.activationCode)
    // The trailing 1 asks for the carrier's confirmation code before the download.
    assertTrue(state.downloadState.confirmationCodeNeeded)
    assertEquals(1, finished)
    // Once a code is stored, the activation step stops offering itself.
    assertFalse(step.isAvailable())

    // The confirmation code step then asks for the code; a blank one is refused.
    val confirmation = ConfirmationCodeSetupStepImpl(state, null, CwEsimBuilder(), nothing())
    assertTrue(confirmation.isAvailable())
    confirmation.onStepStarted(navigator)
    assertTrue(runCatching { confirmation.setConfirmationCode(" ") }.isFailure)
    confirmation.setConfirmationCode("1234")
    assertEquals("1234", state.downloadState.confirmationCode)
    assertEquals(2, finished)
    assertFalse(confirmation.isAvailable())
  }
}
