package com.google.android.gms.internal.wear_companion

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.setup.SetupNavigator
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reactive.StateFlow

/**
 * The setup API's preloaded assistants listener: once the watch is connected, it asks a watch that
 * reports preloaded assistants which ones it has, for the Google Assistant step.
 */
@RunWith(RobolectricTestRunner::class)
class PreloadedAssistantsFetcherTest {
  private val context = RuntimeEnvironment.getApplication()
  private val asked = mutableListOf<String>()

  /** The watch, which answers with its preloaded assistants (PreloadedAssistantList: 1 "Gemini"). */
  private val watch = object : MessageSender {
    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?) =
      throw UnsupportedOperationException()

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray {
      asked += "$nodeId$path"
      return byteArrayOf(0x0a, 0x06) + "Gemini".toByteArray()
    }
  }

  private val connection = object : WatchConnectionSetupStep() {
    override val status: StateFlow<ConnectionStatus> get() = throw UnsupportedOperationException()
    override fun finish() = Unit
    override fun isAvailable() = true
    override fun onStepStarted(navigator: SetupNavigator) = Unit
  }

  private fun change(step: app.setup.SetupStep) =
    SetupStepChange(step, SetupEngine.TransitionHint.FORWARD, SetupEngine.Status.IN_PROGRESS)

  @Test
  fun theWatchsPreloadedAssistantsAreFetchedOnceItIsConnected() {
    // The Google app, new enough.
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.google.android.googlequicksearchbox"
      longVersionCode = 301195453L
      applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.googlequicksearchbox"; enabled = true }
    })
    val state = setupStateFor("watch1").apply { systemFeatures = listOf(SystemFeature.PRELOADED_ASSISTANT) }
    val fetcher = PreloadedAssistantsFetcher(context.packageManager, state, watch, MainDispatcherHolder(Dispatchers.Unconfined))
    assertTrue(fetcher.hasCompleted(setOf(StepType.WATCH_CONNECTION, StepType.GOOGLE_ASSISTANT)))

    fetcher.onStepUpdate(change(connection))
    assertEquals(emptyList<String>(), asked) // checked from the step after the connection on
    fetcher.onStepUpdate(change(connection))
    fetcher.onStepUpdate(change(connection))
    assertEquals(listOf("watch1/setup/preloaded_assistants"), asked)
    // What the Google Assistant step offers (it reads them as smsNumbers).
    assertEquals(listOf("Gemini"), state.smsNumbers)
  }
}
