package oauth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags

/**
 * Finds the Android scheme that the auth server will use to redirect the user back to the phone
 * app. The Android scheme is set via the
 * com.google.android.libraries.wear.companion.oauth.REDIRECT_SCHEME meta data in the manifest.
 * The deep link that the scheme maps to must be handled by exactly one activity, otherwise no
 * scheme is returned.
 */
object RedirectSchemeResolver {
    /**
     * Gets the Android scheme that's set via the REDIRECT_SCHEME manifest meta data.
     * This also verifies that exactly one activity handles the deep link.
     */
    fun getRedirectScheme(context: Context): String? {
        return findRedirectScheme(context)
    }

    private fun findRedirectScheme(context: Context): String? {
        val packageManager = context.packageManager
        // metaData is null when the app declares no meta-data entries, which is handled below.
        val applicationInfo =
            packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = applicationInfo.metaData

        if (metaData == null) {
            logd("Can't get metadata")
            return null
        }

        val redirectScheme =
            metaData.getString("com.google.android.libraries.wear.companion.oauth.REDIRECT_SCHEME")
        if (redirectScheme == null) {
            logd("Can't find redirect scheme")
            return null
        }

        // The manifest value is parsed as a URI and resolved as an ACTION_VIEW intent, counting
        // only activities that match with the default category.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(redirectScheme))
        val resolveInfo =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Zero handlers and several handlers, such as another app also claiming the scheme, both
        // give null, so the redirect can only land in one place.
        if (resolveInfo.size != 1) {
            logd("Companion is not the only handler for $redirectScheme")
            return null
        }

        return redirectScheme
    }

    private fun logd(message: String) {
        val tag = OAuthLogging.tag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split into chunks that fit a single log line.
            message.chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
    }
}
