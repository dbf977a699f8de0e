package sync

import android.text.TextUtils
import api.AccountApi
import com.torsazo.android.common.utils.Logger
import da.ServiceLocator
import rx.schedulers.Schedulers
import session.UserSession

/**
 * Brings the signed-in account up to date with the phone: the account's details and the paired
 * watches. Without a token nothing is sent.
 */
object SyncTasks {
    private const val TAG = "SyncTasks"

    /** The account's details kept on the phone (the country) go to the account's profile. */
    @JvmStatic
    fun syncAccountData() {
        ProfileSync.syncCountry()
    }

    /** Each paired watch (its peer id and name) goes to the account's device list. */
    @JvmStatic
    fun syncDeviceData() {
        val token = UserSession.getToken()
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "no account signed in: the paired watches stay on the phone")
            return
        }
        for (watch in ServiceLocator.getInstance().getWatchApi().getPairedWatches().currentValue?.getOrNull().orEmpty()) {
            AccountApi.create().addDevice(token, watch.peerId, watch.displayName).subscribeOn(Schedulers.io())
                .subscribe({ Logger.d(TAG, "watch %s sent: %s", watch.peerId, it) }) { Logger.w(TAG, it, "watch not sent") }
        }
    }
}
