/*
 * Exercises CdmPermissionSyncConsentStepImpl with hand-written companion device manager,
 * capability and sync callback objects. When started, the step reads the watch's capability. It
 * opens the consent IntentSender from the invisible activity, and on finish it passes one
 * association id to the sync callback, which appends it to synced. cdm.consent, watchCapabilities
 * and state.isRestoreSupported are changed part way through one test. Each step() built afterwards
 * therefore sees the settings of that moment, so the order of the checks matters.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.MacAddress
import app.style.CdmConfiguration
import cdm.CompanionDeviceManagerBridge
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep.ConsentStatus
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The CDM permission sync consent step: when it asks, and what the user's answer starts. */
@RunWith(RobolectricTestRunner::class)
class CdmPermissionSyncConsentStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val navigator = StepNavigator()
  private val activities = InvisibleActivityProvider(context)
  /**
   * Collects each association id passed to onResult, in call order.
   */
  private val synced = mutableListOf<Int>()
  /**
   * Mutable so a test can remove the capability and make the steps built afterwards skip.
   */
  private var watchCapabilities = setOf("cdm_permission_sync")

  private val state = setupStateFor("watch1", "aa:bb:cc:dd:ee:01")

  /** The phone's companion device manager: the watch is associated twice, the consent screen is an activity. */
  private val cdm = object : CompanionDeviceManagerBridge {
    var consent: IntentSender? =
      PendingIntent.getActivity(context, 0, Intent("consent"), PendingIntent.FLAG_IMMUTABLE).intentSender

    override fun isApiAvailable() = true
    // Two associations share the watch's address. The tests expect id 7 rather than 3, and
    // AA:BB:CC:DD:EE:02 belongs to another device and is never synced.
    override fun getAssociatedDeviceInfo() = listOf(
      CompanionDeviceManagerBridge.Association(3, MacAddress.fromString("AA:BB:CC:DD:EE:01"), "Watch"),
      CompanionDeviceManagerBridge.Association(7, MacAddress.fromString("AA:BB:CC:DD:EE:01"), "Watch"),
      CompanionDeviceManagerBridge.Association(9, MacAddress.fromString("AA:BB:CC:DD:EE:02"), "Other"),
    )
    override fun attachSystemDataTransport(associationId: Int, inputStream: InputStream, outputStream: OutputStream) {}
    override fun buildPermissionTransferUserConsentIntent(associationId: Int) = consent
    override fun detachSystemDataTransport(associationId: Int) {}
    override fun startSystemDataTransfer(associationId: Int, resultReceiver: CompanionDeviceManagerBridge.ResultCallback) {}
  }

  private val capabilities = object : zzaou {
    override suspend fun zza(capability: String): Result<zzaot> = throw UnsupportedOperationException()
    // Answers with watch1 when the capability is in watchCapabilities and with an empty set
    // otherwise. zza and zzc throw if called.
    override suspend fun zzb(capability: String, includeUnreachable: Boolean) =
      if (capability in watchCapabilities) setOf("watch1") else emptySet()
    override suspend fun zzc(capability: String): Result<zzaot> = throw UnsupportedOperationException()
    override fun zzd(capability: String, listener: zzaoq) {}
    override fun zze(listener: zzaoq) {}
  }

  private val syncer = object : PermissionSyncCallback {
    override fun onResult(value: Int) { synced += value }
    override fun onPermissionSynced(str: String, value: Int) {}
  }

  private fun step() =
    CdmPermissionSyncConsentStepImpl(CdmConfiguration(cdm), state, syncer, activities, capabilities, Dispatchers.Unconfined, SessionComponent())

  /** Asks for consent; the consent screen, opened from the invisible activity, answers [resultCode]. */
  private fun CdmPermissionSyncConsentStepImpl.consent(resultCode: Int) = answerInvisibleActivity(activities, resultCode) {
    requestUserConsent()
    assertEquals(ConsentStatus.IN_PROGRESS, status.currentValue)
  }

  @Test
  fun anApprovedConsentSyncsThePermissionsOfTheWatchsLatestAssociation() {
    val step = step()
    assertEquals(true, step.isAvailable())
    step.onStepStarted(navigator)
    assertEquals(ConsentStatus.INITIALIZED, step.status.currentValue)

    step.consent(Activity.RESULT_OK)
    assertEquals(ConsentStatus.APPROVED, step.status.currentValue)
    step.finish()
    // Exactly one sync, for association 7. Finishing also advances the navigator once.
    assertEquals(listOf(7), synced)
    assertEquals(1, navigator.finished)
  }

  @Test
  fun theStepAsksOnlyWhereItCanAndADeclineSyncsNothing() {
    val declined = step()
    declined.onStepStarted(navigator)
    declined.consent(Activity.RESULT_CANCELED)
    assertEquals(ConsentStatus.DECLINED, declined.status.currentValue)
    // Consent cannot be asked for again once it has been declined.
    assertThrows(IllegalStateException::class.java) { declined.requestUserConsent() }
    declined.finish()
    // Finishing a declined step is allowed, but it starts no sync.
    assertEquals(emptyList<Int>(), synced)

    // No consent screen to show: the sync counts as approved.
    cdm.consent = null
    val noScreen = step()
    noScreen.onStepStarted(navigator)
    noScreen.requestUserConsent()
    assertEquals(ConsentStatus.APPROVED, noScreen.status.currentValue)

    // A watch without the capability is skipped, and only skip() ends the step then.
    watchCapabilities = emptySet()
    val skipped = step()
    skipped.onStepStarted(navigator)
    assertEquals(ConsentStatus.SKIP, skipped.status.currentValue)
    // finish() is refused in SKIP. The navigator count of 2 is the earlier declined.finish() plus
    // this skip().
    assertThrows(IllegalStateException::class.java) { skipped.finish() }
    skipped.skip()
    assertEquals(2, navigator.finished)

    // Not offered while a restore from backup brings the permissions back.
    state.isRestoreSupported.value = true
    assertEquals(false, step().isAvailable())
  }
}
