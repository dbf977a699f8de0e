/*
 * Exercises a watch app's third-party OAuth round trip with fakes in place of the message layer.
 * OAuthRequestListener turns a watch message into an OAuthActivity start. OAuthFlowHandler then
 * opens the authorization URL with a rewritten state, and a redirect back to the app is forwarded
 * to the watch that asked. The fake sender only records messages in sent, and the fake registry
 * accepts every registration without acting on it.
 */
package oauth

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.android.gms.internal.wear_companion.CurrentValueSingle
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.RequestService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.oauth.OAuthActivity
import com.google.android.libraries.wear.companion.oauth.OAuthRequest
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch app's OAuth: the request opens the browser, the redirect goes back to the watch. */
@RunWith(RobolectricTestRunner::class)
class OAuthFlowTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  /**
   * Each sendMessage call, in order, as (node, path, payload); the tests assert on this list
   * instead of on real traffic.
   */
  private val sent = mutableListOf<Triple<String, String, ByteArray>>()
  private val sender =
    object : MessageSender {
      override fun sendMessage(
        nodeId: String,
        path: String,
        payload: ByteArray,
        options: MessageOptions?,
      ): CurrentValueSingle<SuccessOrFailure?> {
        sent += Triple(nodeId, path, payload)
        // The returned single never emits, so the code under test never sees the send complete.
        return CurrentValueSingle(io.reactivex.rxjava3.core.Single.never()) { null }
      }

      override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray) = null
    }
  private val registry =
    object : MessageListenerRegistry {
      override fun addListener(path: String, listener: MessageClient.OnMessageReceivedListener): Task<Void?> =
        Tasks.forResult(null)

      override fun addService(pathPrefix: String, service: RequestService) {}

      override fun removeListener(path: String, listener: MessageClient.OnMessageReceivedListener) {}

      override fun removeService(pathPrefix: String, service: RequestService) {}
    }

  /**
   * Hand-encodes a request in protobuf wire format: field 1 is the id, 2 the package, 3 the URL,
   * and a null leaves its field out. With id 7 the bytes start with tag 8 (field 1 << 3, varint)
   * and then 7; the strings get tags 18 and 26.
   */
  private fun request(id: Int, packageName: String?, url: String?): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    out.writeInt32(1, id)
    packageName?.let { out.writeString(2, it) }
    url?.let { out.writeString(3, it) }
    out.flush()
    return bytes.toByteArray()
  }

  /**
   * Feeds the bytes to a fresh listener as a message from node watch1 on the OAuth request path.
   */
  private fun receive(data: ByteArray) =
    OAuthRequestListener(context, registry).onMessageReceived(
      object : MessageEvent {
        override fun getRequestId() = 0

        override fun getPath() = "/authentication/3p_oauth"

        override fun getData() = data

        override fun getSourceNodeId() = "watch1"
      }
    )

  @Test
  fun requestOpensTheUrlAndTheRedirectIsAnsweredToTheWatch() {
    receive(request(7, "com.example.app", "https://auth.example/authorize?state=abc&client_id=c"))
    val started = shadowOf(context).nextStartedActivity
    assertEquals(OAuthActivity::class.java.name, started.component!!.className)
    val authRequest = started.getParcelableExtra<OAuthRequest>("EXTRA_AUTH_REQUEST")!!
    assertEquals(
      OAuthRequest(7, "https://auth.example/authorize?state=abc&client_id=c", "com.example.app", "watch1"),
      authRequest,
    )

    // Built but not created: it only serves as the activity the handler starts from and finishes.
    val activity = Robolectric.buildActivity(OAuthActivity::class.java).get()
    val handler = OAuthFlowHandler(context, sender)
    handler.handleIntent(activity, started)
    val opened = shadowOf(activity).nextStartedActivity.data!!
    assertEquals("c", opened.getQueryParameter("client_id"))
    // The state carries the redirect scheme (URL-safe Base64 of "com.torsazo.companion.oauth://").
    assertEquals("abc_sch_Y29tLnRvcnNhem8uY29tcGFuaW9uLm9hdXRoOi8v", opened.getQueryParameter("state"))

    val redirect = "com.torsazo.companion.oauth://x/3p_auth/com.example.app?code=42"
    // This redirect's last path segment is the requested package, unlike the redirect in the next
    // test, which sends nothing.
    handler.handleIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
    val (node, path, payload) = sent.single()
    assertEquals("watch1" to "/authentication/3p_oauth_result", node to path)
    val input = CodedInputStream.newInstance(payload)
    // Reads tags until readTag returns 0 at the end of the payload; tag 8 (field 1, varint) is the
    // id, and every other field is read as a string.
    val fields = generateSequence { input.readTag().takeIf { it != 0 } }
      .map { tag -> if (tag == 8) input.readInt32() else input.readString() }
      .toList()
    assertEquals(listOf<Any>(7, "com.example.app", redirect), fields)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun incompleteRequestsAndForeignRedirectsGoNowhere() {
    // One request lacks the URL, the other lacks the package; neither starts an activity.
    receive(request(7, "com.example.app", null))
    receive(request(7, null, "https://auth.example/authorize"))
    assertNull(shadowOf(context).nextStartedActivity)

    val activity = Robolectric.buildActivity(OAuthActivity::class.java).get()
    val handler = OAuthFlowHandler(context, sender)
    val authRequest = OAuthRequest(7, "https://auth.example/authorize", "com.example.app", "watch1")
    // Primes the handler with a request for com.example.app, so the redirect that follows names a
    // different package than the pending request.
    handler.handleIntent(activity, Intent().putExtra("EXTRA_AUTH_REQUEST", authRequest))
    handler.handleIntent(
      activity,
      Intent(Intent.ACTION_VIEW, Uri.parse("com.torsazo.companion.oauth://x/3p_auth/com.other.app")),
    )
    assertTrue(sent.isEmpty())
    assertTrue(activity.isFinishing)
  }
}
