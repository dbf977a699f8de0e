/*
 * Feeds encoded remote-action messages from node "watch1" to RemoteActionMessageListener and reads
 * the replies it sends through a recording MessageSender. receive encodes the request with
 * protobuf's CodedOutputStream, delivers it, and idles the main looper because the listener works
 * on the Main dispatcher. result then decodes the oldest reply. A real SmsSenderImpl is used, and
 * here it reports ERROR_NO_PERMISSION for the SMS action.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.telephony.SmsManager
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch's remote actions: the phone runs the intent (or refuses the SMS) and answers with its result. */
@RunWith(RobolectricTestRunner::class)
class RemoteActionMessageListenerTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  private val smsManager: SmsManager = context.getSystemService(SmsManager::class.java)!!
  /**
   * Each send appends node plus path and payload in order, and result() takes them first in, first
   * out.
   */
  private val sent = mutableListOf<Pair<String, ByteArray>>()
  private val sender =
    object : MessageSender {
      override fun sendMessage(
        nodeId: String,
        path: String,
        payload: ByteArray,
        options: MessageOptions?,
      ): CurrentValueSingle<SuccessOrFailure?> {
        sent += "$nodeId$path" to payload
        // Single.never() means the send never completes; the reply is checked only through sent.
        return CurrentValueSingle(Single.never()) { null }
      }

      override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray) = null
    }
  private val listener =
    RemoteActionMessageListener(context, SmsSenderImpl(context, smsManager), sender, MainDispatcherHolder(Dispatchers.Main))

  private fun receive(path: String, action: String, data: String, extras: DataMap) {
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      // Fields written: 1 invocation id, 2 action, 3 data string, 5 extras as DataMap bytes; field
      // 4 is left unset.
      writeString(1, "inv1")
      writeString(2, action)
      writeString(3, data)
      writeByteArray(5, extras.toByteArray())
      flush()
    }
    listener.onMessageReceived(
      object : MessageEvent {
        override fun getRequestId() = 0

        override fun getPath() = path

        override fun getData(): ByteArray = bytes.toByteArray()

        override fun getSourceNodeId() = "watch1"
      }
    )
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The result the watch got: invocation id, then whether it succeeded and the code. */
  private fun result(): List<Any> {
    val (to, payload) = sent.removeAt(0)
    assertEquals("watch1/le_remote_actions/result", to)
    val input = CodedInputStream.newInstance(payload)
    // In protobuf encoding, tag 10 is field 1 with wire type 2 (1 shl 3 or 2), the invocation id
    // string; 18 is field 2, also length-delimited, read here as nested bytes.
    assertEquals(10, input.readTag())
    val invocationId = input.readString()
    assertEquals(18, input.readTag())
    val details = CodedInputStream.newInstance(input.readByteArray())
    // The inner tags are skipped without checking; the first value is read as a bool and the
    // second as an int32.
    details.readTag()
    val successful = details.readBool()
    details.readTag()
    return listOf(invocationId, successful, details.readInt32())
  }

  @Test
  fun actionStartsItsActivityAndTheResultIsAnswered() {
    val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a"))
    val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example"; name = "Browser" } }
    // Registering the resolve entry gives the view intent a target activity; the unknown action
    // below has none.
    shadowOf(context.packageManager).addResolveInfoForIntent(view, browser)

    receive("/le_remote_actions/rpc", Intent.ACTION_VIEW, "https://example.com/a", DataMap().apply { putString("k", "v") })
    val started = shadowOf(context).nextStartedActivity
    // filterEquals ignores extras, so the extra copied from the DataMap is checked on its own.
    assertTrue(started.filterEquals(view))
    assertEquals("v", started.getStringExtra("k"))
    // The started intent carries FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is
    // started from a non-activity context.
    assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    assertEquals(listOf<Any>("inv1", true, 0), result())
  }

  @Test
  fun refusedSmsUnknownActivityAndUnknownPathFail() {
    receive("/le_remote_actions/rpc", "com.google.android.wearable.action.SEND_SMS", "smsto:5551234", DataMap())
    // The refused SMS answers with failure and ERROR_NO_PERMISSION's code.
    assertEquals(listOf<Any>("inv1", false, SmsResult.ERROR_NO_PERMISSION.code), result())

    receive("/le_remote_actions/rpc", "com.example.action.NOTHING", "", DataMap())
    // An action that no activity resolves fails with code -1.
    assertEquals(listOf<Any>("inv1", false, -1), result())
    assertEquals(null, shadowOf(context).nextStartedActivity)

    receive("/le_remote_actions/other", "com.example.action.NOTHING", "", DataMap())
    // A path other than /le_remote_actions/rpc gets no reply at all.
    assertTrue(sent.isEmpty())
  }
}
