package push

import android.content.Context
import android.text.TextUtils
import com.google.common.base.Optional
import com.torsazo.android.common.utils.Logger
import session.UserSession
import java.util.concurrent.Executors

/**
 * Registers the phone's FCM token with the push server for the signed-in account: the primary
 * server first, the secondary one when the primary is not set or fails. Without a signed-in
 * account there is nothing to register the token for.
 */
class PushApiHelper(private val context: Context) {
    var primaryApi: Optional<PushApi> = Optional.absent()
    var secondaryApi: Optional<PushApi> = Optional.absent()

    fun uploadToken(pushToken: String) {
        val token = UserSession.getToken()
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "no account signed in: push token not registered")
            return
        }
        EXECUTOR.execute {
            val uploaded = listOf(primaryApi, secondaryApi).any { api -> api.isPresent && upload(api.get(), token, pushToken) }
            Logger.d(TAG, "push token registered: %s", uploaded)
        }
    }

    private fun upload(api: PushApi, token: String, pushToken: String): Boolean {
        return try {
            api.uploadToken(token, pushToken).execute().body()?.isSuccess == true
        } catch (e: Exception) {
            Logger.w(TAG, e, "push token upload failed")
            false
        }
    }

    companion object {
        private const val TAG = "PushApiHelper"
        private val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
