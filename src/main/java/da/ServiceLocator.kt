package da

import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.libraries.wear.companion.watch.WatchApi

/** Hands the app the SDK's APIs; the SDK must be initialized first (App does it at start). */
class ServiceLocator private constructor() {

    fun getWatchApi(): WatchApi = CompanionSdk.getApiProvider().getWatchApi()

    companion object {
        private val instance = ServiceLocator()

        fun getInstance(): ServiceLocator = instance
    }
}
