package api

import android.text.TextUtils
import com.torsazo.android.common.utils.Logger
import rx.Observable
import rx.schedulers.Schedulers
import session.UserSession

/**
 * The account server's PII calls ([AccountApi]): the user's personal info and their consent to its
 * upload, for the signed-in account; without a token nothing is sent and a permission change fails.
 */
class PiiApi private constructor() {

    /** Sends the user's personal info to their account; nothing without a signed-in account. */
    fun submitPiiInfo(piiInfo: String) {
        val token = UserSession.getToken()
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "no account signed in: pii info (%d chars) stays on the phone", piiInfo.length)
            return
        }
        AccountApi.create().submitPiiInfo(token, piiInfo).subscribeOn(Schedulers.io())
            .subscribe({ Logger.d(TAG, "pii info sent: %s", it) }) { Logger.w(TAG, it, "pii info not sent") }
    }

    /** Stores the user's PII consent on their account; fails without a signed-in account. */
    fun modifyPiiPermission(accountId: String, permission: Boolean): Observable<ApiResponse<Any>> {
        val token = UserSession.getToken()
        if (TextUtils.isEmpty(token)) {
            return Observable.error(IllegalStateException("no account signed in for $accountId: pii permission $permission not sent"))
        }
        return AccountApi.create().modifyPiiPermission(token, accountId, permission)
    }

    companion object {
        private const val TAG = "PiiApi"
        private val instance = PiiApi()

        @JvmStatic
        fun getInstance(): PiiApi = instance
    }
}
