package api

import android.text.TextUtils
import com.torsazo.android.common.utils.Logger
import rx.Observable
import session.UserSession

/**
 * The account server's PII calls: the user's personal info and their consent to its upload.
 * Sign-in is a stand-in that never signs in (README), so there is no account to send them for:
 * without a token nothing is sent and a permission change fails.
 */
class PiiApi private constructor() {

    /** Sends the user's personal info to their account; nothing without a signed-in account. */
    fun submitPiiInfo(piiInfo: String) {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            Logger.d(TAG, "no account signed in: pii info (%d chars) stays on the phone", piiInfo.length)
        }
    }

    /** Stores the user's PII consent on their account; fails without a signed-in account. */
    fun modifyPiiPermission(accountId: String, permission: Boolean): Observable<ApiResponse<Any>> {
        return Observable.error(IllegalStateException("no account signed in for $accountId: pii permission $permission not sent"))
    }

    companion object {
        private const val TAG = "PiiApi"
        private val instance = PiiApi()

        @JvmStatic
        fun getInstance(): PiiApi = instance
    }
}
