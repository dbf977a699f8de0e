/*
 * Builds a PhoneSwitchingModel for node "watch1" and fills its injected fields by hand. A message
 * sender's suspend send returns an encoded response, and a reflective Proxy for the message
 * receiver records each path's listener. WatchApi and PairedWatch proxies answer only
 * getWatchByPeerId and getMacAddress, and a connection manager succeeds at every call. After
 * enable() sets the status to STARTED, messages are pushed into the recorded cancel listener to
 * show that only the switching watch's cancel aborts and that the listener is then removed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.common.base.Optional
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A watch's move to this phone: once it has started, the watch may cancel it. */
@RunWith(RobolectricTestRunner::class)
class PhoneSwitchingModelTest {
  /**
   * Keyed by message path. addListener stores an entry and removeListener deletes it by value, so
   * an empty map at the end means every added listener was removed.
   */
  private val listeners = mutableMapOf<String, MessageClient.OnMessageReceivedListener>()

  /**
   * Creates a java.lang.reflect.Proxy for interface T that hands every call to answer by method
   * name. A null args becomes an empty array so answer can index it directly, and any name answer
   * does not handle returns null.
   */
  private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

  /** The model as the SDK's injector fills it, with this test as the watch, which accepts the transfer. */
  private val model = PhoneSwitchingModel("watch1").apply {
    // Unconfined keeps the model's coroutine work on the test thread, so the status is already
    // updated when enable() returns.
    mainCoroutineDispatcher = MainDispatcherHolder(Dispatchers.Unconfined)
    messageClientSender = object : MessageSender {
      // The non-suspending send throws, so the test fails if the model takes that route.
      override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?) =
        throw UnsupportedOperationException()

      // WatchTransferResponse: status (field 1) COMPLETE (1).
      override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray) = byteArrayOf(0x08, 0x01)
    }
    // For addListener, args[0] is taken as the path string and args[1] as the listener, matching
    // how the map is keyed; removeListener removes by listener identity.
    messageClientReceiver = proxy { name, args ->
      when (name) {
        "addListener" -> Tasks.forResult(null).also { listeners[args[0] as String] = args[1] as MessageClient.OnMessageReceivedListener }
        "removeListener" -> listeners.values.remove(args[1])
        else -> null
      }
    }
    // getMacAddress is the only PairedWatch call given a value, wrapped in a Guava Optional.
    val watch = proxy<PairedWatch> { name, _ -> if (name == "getMacAddress") Optional.of("AA:BB:CC:DD:EE:FF") else null }
    watchApi = proxy<WatchApi> { name, _ -> if (name == "getWatchByPeerId") watch else null }
    connectionManager = object : ConnectionManager {
      override suspend fun enableConnection(address: String) = Result.success(Unit)
      override suspend fun getConfigs() = Result.success(emptyArray<ConnectionConfiguration>())
      override suspend fun removeConfig(address: String) = Result.success(Unit)
      override suspend fun updateConfig(configuration: ConnectionConfiguration) = Result.success(Unit)
      override suspend fun putConfig(configuration: ConnectionConfiguration) = Result.success(Unit)
      // Reports phone switching as enabled for the model's check.
      override suspend fun isPhoneSwitchingEnabled() = true
      override fun observeConnectionState(address: String) = emptyFlow<Any?>()
    }
  }

  /**
   * getValue throws if nothing is registered for the path, so sending before enable() fails the
   * test.
   */
  private fun fromWatch(nodeId: String, path: String) =
    listeners.getValue(path).onMessageReceived(object : MessageEvent {
      override fun getRequestId() = 1
      override fun getPath() = path
      override fun getSourceNodeId() = nodeId
      override fun getData() = ByteArray(0)
    })

  @Test
  fun theWatchCancelsAStartedSwitch() {
    model.enable()
    assertEquals(PhoneSwitchingStatus.STARTED, model.getPhoneSwitchingStatus().currentValue)
    fromWatch("watch2", "/phone_switching/cancel") // another watch's cancel
    // The status is unchanged, so the cancel is matched against the source node id, not just the
    // path.
    assertEquals(PhoneSwitchingStatus.STARTED, model.getPhoneSwitchingStatus().currentValue)
    fromWatch("watch1", "/phone_switching/cancel")
    assertEquals(PhoneSwitchingStatus.ABORTED, model.getPhoneSwitchingStatus().currentValue)
    // Aborting also removes the listener that was registered for the cancel path.
    assertEquals(emptySet<String>(), listeners.keys)
  }
}
