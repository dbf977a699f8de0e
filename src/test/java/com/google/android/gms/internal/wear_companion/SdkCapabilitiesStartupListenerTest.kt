/*
 * Checks that SdkCapabilitiesStartupListener, once reset, adds the companion capabilities through
 * the capability interface and retries a capability whose add failed. The Capabilities class
 * records every call in order and fails the first call for each name. The listener runs on
 * Dispatchers.Main, so its work happens only when the test advances the main looper.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import setup.SetupStatusModel

/** At the SDK's start the companion app's capabilities are added; a failed one is retried with back-off. */
@RunWith(RobolectricTestRunner::class)
class SdkCapabilitiesStartupListenerTest {
  /** The phone's capabilities; the first attempt to add each fails (the data layer is not ready). */
  private class Capabilities : zzaou {
    /**
     * Every call in order, repeats included; its size counts the attempts.
     */
    val attempts = mutableListOf<String>()
    /**
     * A set, so a second success for the same name leaves it unchanged.
     */
    val added = mutableSetOf<String>()

    override suspend fun zza(capability: String): Result<zzaot> {
      attempts.add(capability)
      // For example, the first "full_companion_call_control_capability" call fails here, and the
      // second reaches the line below.
      if (attempts.count { it == capability } == 1) return Result.failure(IllegalStateException("not ready"))
      // add returns false for a name already present, which gives NOTHING_TO_DO.
      return Result.success(if (added.add(capability)) zzaot.MODIFIED else zzaot.NOTHING_TO_DO)
    }

    override suspend fun zzb(capability: String, includeUnreachable: Boolean): Set<String> = emptySet()

    override suspend fun zzc(capability: String): Result<zzaot> = Result.success(zzaot.NOTHING_TO_DO)

    override fun zzd(capability: String, listener: zzaoq) {}

    override fun zze(listener: zzaoq) {}
  }

  @Test
  fun theCompanionCapabilitiesAreAddedAfterARetry() {
    val capabilities = Capabilities()
    // reset only schedules work on the main looper, so nothing has been attempted yet.
    SdkCapabilitiesStartupListener(capabilities, MainDispatcherHolder(Dispatchers.Main), SetupStatusModel()).reset()

    // Runs queued tasks and any delayed task due within three seconds of looper time, the window
    // the back-off retries must fall in.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    assertEquals(setOf("full_companion_call_control_capability", "companion_consistent_notification_blocking_capability"), capabilities.added)
    // Two capabilities, each with one failed attempt and one successful attempt, give 4; any extra
    // retry would raise it.
    assertEquals(4, capabilities.attempts.size)
  }
}
