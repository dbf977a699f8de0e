/*
 * Gives callers the companion SDK's API objects: each getter asks CompanionSdk.client() on every
 * call and returns one of its APIs, while createSetupState builds a WatchSetupState.
 */
package com.torsazo.setup

import bugreport.BugReportApi
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi
import com.google.android.libraries.wear.companion.watch.WatchApi
import sdk.CompanionSdk
import app.setup.SetupEngineFactory

class ApiProvider {
    fun getAccountApi(): BugReportApi {
        return CompanionSdk.client().bugReportApi
    }

    fun getPrivacyConsentApi(): PrivacyConsentApi {
        return CompanionSdk.client().privacyConsentApi
    }

    fun getSetupApi(): SetupEngineFactory {
        return CompanionSdk.client().setupEngineFactory
    }

    fun getWatchApi(): WatchApi {
        return CompanionSdk.client().watchApi
    }

    /**
     * Each call returns a new state with both flags false, so callers must pass one instance
     * around to share progress.
     */
    fun createSetupState(): WatchSetupState = WatchSetupState()
}
