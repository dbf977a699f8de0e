/*
 * Turns each received message into a launch of OAuthActivity. The message bytes are parsed as a
 * ThirdPartyOAuthRequest, checked for request ID, package name and request URL, and repackaged as
 * an OAuthRequest under EXTRA_AUTH_REQUEST, the key OAuthFlowHandler reads. Messages arrive only
 * after reset has registered the listener.
 */
package oauth

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.gms.internal.wear_companion.ThirdPartyOAuthRequest
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.oauth.OAuthActivity
import com.google.android.libraries.wear.companion.oauth.OAuthRequest

class OAuthRequestListener(
    private val context: Context,
    private val receiver: MessageListenerRegistry
) : MessageClient.OnMessageReceivedListener, Resettable {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        logd("Received OAuth request")
        val intent = Intent(context, OAuthActivity::class.java)
        val authRequest = ThirdPartyOAuthRequest.parseFrom(messageEvent.data)
        // Each failed check logs and returns before startActivity, so an incomplete request opens
        // nothing.
        if (!authRequest.zze()) {
            loge("request ID missing")
            return
        }
        if (!authRequest.zzf()) {
            loge("package name missing")
            return
        }
        if (!authRequest.zzg()) {
            loge("request URL missing")
            return
        }
        // The source node ID travels with the request, so the handler can address its reply to the
        // node that asked.
        intent.putExtra(
            "EXTRA_AUTH_REQUEST",
            OAuthRequest(
                authRequest.zza(),
                authRequest.zzd(),
                authRequest.zzc(),
                messageEvent.sourceNodeId
            )
        )
        // context need not be an Activity, and starting an activity from a non-Activity Context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun reset() {
        // Binds this listener to the request path only, so messages on other paths never reach
        // onMessageReceived.
        receiver.addListener("/authentication/3p_oauth", this)
    }

    private fun logd(message: String) {
        val tag = ListenerLogging.tag()
        // Debug output is checked against DEBUG when LogFlags.isUserBuild() is true, otherwise against INFO.
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split into chunks that fit a single log line.
            message.chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
    }

    private fun loge(message: String) {
        val tag = ListenerLogging.tag()
        if (Log.isLoggable(tag, Log.ERROR)) {
            message.chunked(4064 - tag.length).forEach { Log.e(tag, it) }
        }
    }
}
