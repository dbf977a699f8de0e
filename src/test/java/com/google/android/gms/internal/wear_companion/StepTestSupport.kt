package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.runBlocking
import com.google.common.base.Optional
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: a setup session's state for the watch [peerId] (with a Bluetooth address); [answers]
 * gives the watch model's other members by name.
 */
fun setupStateFor(peerId: String, address: String = "AA:BB:CC:DD:EE:01", answers: (String) -> Any? = { null }): SetupStateImpl {
  val context = RuntimeEnvironment.getApplication()
  return SetupStateImpl(
    PendingSetupWatchStore(CompanionPreferences(context)),
    BluetoothAdapter.getDefaultAdapter(),
    SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(),
    SessionComponent(),
    Dispatchers.Unconfined,
  ).apply {
    setCurrentStep(Proxy.newProxyInstance(WatchModel::class.java.classLoader, arrayOf(WatchModel::class.java)) { _, m, _ ->
      when (m.name) {
        "getPeerId" -> peerId
        "getMacAddress" -> Optional.of(address)
        else -> answers(m.name)
      }
    } as WatchModel)
  }
}

/**
 * Test helper: runs [start], which opens the invisible activity of [activities], and answers the
 * screen that the activity then opens for a result with [resultCode]; returns that screen's intent.
 */
fun answerInvisibleActivity(activities: InvisibleActivityProvider, resultCode: Int, start: () -> Unit): Intent {
  val context = RuntimeEnvironment.getApplication()
  val sdk = ServiceRegistry.injectorHolder
  ServiceRegistry.injectorHolder = MapProvider {
    sdk.map + mapOf(InvisibleActivity::class.java to Provider { ValueSink<InvisibleActivity> { it.invisibleActivityProvider = activities } })
  }
  try {
    start()
    val activity = Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).create().start().get()
    shadowOf(Looper.getMainLooper()).idle()
    val screen = shadowOf(activity).nextStartedActivityForResult.intent
    shadowOf(activity).receiveResult(screen, resultCode, null)
    shadowOf(Looper.getMainLooper()).idle()
    return screen
  } finally {
    ServiceRegistry.injectorHolder = sdk
  }
}

/** Test helper: the watch link's sender, recording the paths it sends to and answering as [answer] says. */
class AnsweringSender(var answer: (path: String) -> ByteArray?) : MessageSender {
  val sent = mutableListOf<String>()

  override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> {
    sent += "$nodeId$path"
    return StateStore<SuccessOrFailure>(null).toSingle()
  }

  override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
    sent += "$nodeId$path"
    return answer(path)
  }
}

/** Test helper: the watch link's receiver, keeping the services registered by path. */
class RecordingListenerRegistry : MessageListenerRegistry {
  val services = mutableMapOf<String, RequestService>()

  override fun addListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener): Task<Void?> = Tasks.forResult(null)
  override fun addService(pathPrefix: String, service: RequestService) { services[pathPrefix] = service }
  override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {}
  override fun removeService(pathPrefix: String, service: RequestService) { services.remove(pathPrefix) }

  /** The watch [nodeId] sends [bytes] on [path]; returns the service's answer. */
  fun watchSends(nodeId: String, path: String, bytes: ByteArray) = runBlocking { services.getValue(path).dispatchRequest(nodeId, path, bytes) }
}
