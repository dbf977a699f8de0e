/*
 * Drives one OAuth round trip for OAuthActivity. handleIntent first opens the request URL with its
 * state tagged by the app's redirect scheme. When the redirect comes back, handleRedirect checks
 * that the URL names the requesting package and sends it to the watch node that asked. The pending
 * flag and the lateinit request are shared across these calls, and saveState and restoreState
 * carry them over when the activity is recreated.
 */
package oauth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.ThirdPartyOAuthResult
import com.google.android.libraries.wear.companion.oauth.OAuthActivity
import com.google.android.libraries.wear.companion.oauth.OAuthRequest

class OAuthFlowHandler(
    private val context: Context,
    private val sender: MessageSender
) {
    private lateinit var viewClient: AuthViewClient
    /**
     * Set once the auth URL is opened or a saved request is restored; it decides whether an
     * incoming intent starts a request or is the redirect.
     */
    private var pending: Boolean = false
    /**
     * Read by handleRedirect and saveState, so handleIntent or restoreState must assign it first,
     * or the lateinit access throws.
     */
    private lateinit var request: OAuthRequest
    /**
     * replace removes every occurrence of the prefix, leaving the redirect suffix to be parsed as
     * a URI of its own.
     */
    private fun String.stripRedirectPrefix() =
        this.replace("app.html?full_suffix_from_redirect=", "")

    private fun handleRedirect(intent: Intent) {
        val fullRedirectUri: String = intent.data.toString().stripRedirectPrefix()
        val uri = Uri.parse(fullRedirectUri)
        val segments = uri.pathSegments
        // For a path ending in /3p_auth/com.example.app, the segment after "3p_auth" must equal
        // request.packageName. If it is missing or differs, nothing is sent.
        val index = segments.indexOf("3p_auth")
        // 0: 3p_auth, 1: <package>
        if (index != -1 && (index + 1) < segments.size && request.packageName == segments[index + 1]) {
            logd("Got successful response")
            sendResponse(request.requestId, request.sourceNodeId, request.packageName, fullRedirectUri)
            (viewClient as OAuthActivity).finish()
        } else {
            loge(
                "Cannot complete request: Response URL doesn't have the package name as the last " +
                        "path component. Expected package name: ${request.packageName}"
            )
            (viewClient as OAuthActivity).finish()
        }
    }

    /**
     * Sends the response URL to the watch.
     *
     * @param requestId the ID of the original request.
     * @param nodeId the ID of the node that originally sent the request. This method sends the
     * response directly back to that node.
     * @param packageName the package name of the original request.
     * @param responseUrl the URL that the auth server redirected to.
     */
    private fun sendResponse(
        requestId: Int,
        nodeId: String,
        packageName: String,
        responseUrl: String
    ) {
        // The request ID, response URL and package name go to zza, zzc and zzb, and the built
        // message is serialized to bytes.
        val builder = ThirdPartyOAuthResult.newBuilder()
        builder.zza(requestId)
        builder.zzc(responseUrl)
        builder.zzb(packageName)
        val response = builder.build()

        logd("Sending OAuth response to the watch")
        val responseBytes = response.toByteArray()
        // The reply goes only to nodeId, on the result path that pairs with the
        // /authentication/3p_oauth request path.
        sender.sendMessage(
            nodeId,
            "/authentication/3p_oauth_result",
            responseBytes, null
        )
    }

    fun handleIntent(viewClient: AuthViewClient, intent: Intent) {
        this.viewClient = viewClient
        // A new request is taken only when none is pending. Once one is pending, an intent with
        // data is treated as the redirect, and anything else finishes the activity.
        if (intent.hasExtra("EXTRA_AUTH_REQUEST") && !pending) {
            request = intent.getParcelableExtra("EXTRA_AUTH_REQUEST")
                ?: error("Missing OAuth request")
            val redirectScheme = RedirectSchemeResolver.getRedirectScheme(context)
                ?: error("Missing redirect scheme")

            val uri = Uri.parse(request.requestUrl)
            val builder = uri.buildUpon().clearQuery()
            // With state abc, the new state is abc_sch_ followed by the URL-safe, unpadded,
            // unwrapped Base64 of the scheme. A missing state gives a value that starts with
            // _sch_.
            val state = uri.getQueryParameter("state").orEmpty()
            val schemeTagged = "${state}_sch_${
                Base64.encodeToString(redirectScheme.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            }"
            // queryParameterNames lists each name once and getQueryParameter returns its first
            // value, so repeated parameters keep only their first value.
            for (query in uri.queryParameterNames) {
                if (query == "state") {
                    continue
                }
                builder.appendQueryParameter(query, uri.getQueryParameter(query))
            }
            builder.appendQueryParameter("state", schemeTagged)
            val redirectUrl = builder.build().toString()

            viewClient.openUrl(redirectUrl)
            // Set after openUrl, so the later redirect intent takes the handleRedirect branch.
            pending = true
        } else if (intent.data != null && pending) {
            handleRedirect(intent)
        } else {
            (viewClient as OAuthActivity).finish()
        }
    }

    /**
     * Only a pending request is saved, so restoreState sets pending exactly when a request was in
     * flight.
     */
    fun saveState(outState : Bundle) {
        if (pending) {
            logd("Saving pending request")
            outState.putParcelable("EXTRA_AUTH_REQUEST", request)
        }
    }

    fun restoreState(savedInstanceState: Bundle) {
        val restoredRequest = savedInstanceState.getParcelable<OAuthRequest?>("EXTRA_AUTH_REQUEST")
        if (restoredRequest != null) {
            logd("Restoring pending request")
            request = restoredRequest
            pending = true
        }
    }

    private fun logd(message: String) {
        val tag = OAuthLogging.tag()
        // User builds gate this at DEBUG, others at INFO. With a 10-character tag, each chunk
        // holds 4054 characters.
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split into chunks that fit a single log line.
            message.chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
    }

    private fun loge(message: String) {
        val tag = OAuthLogging.tag()
        if (Log.isLoggable(tag, Log.ERROR)) {
            message.chunked(4064 - tag.length).forEach { Log.e(tag, it) }
        }
    }
}
