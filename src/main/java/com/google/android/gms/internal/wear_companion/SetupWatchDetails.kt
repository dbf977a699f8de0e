package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * What the setup logger records of the watch being set up: its build, fingerprints and GMS
 * version, and how it was found. Fields the watch has not reported keep their empty value.
 */
class SetupWatchDetails(
    val displayVersion: String,
    val androidBuildInfo: String,
    val lineageBuildInfo: String,
    val gmsVersion: String,
    val setupType: SetupType?,
    val isFactoryReset: Boolean,
    val isOobe: Boolean,
    val fetchedFromGms: Boolean,
)

/**
 * The watch's details from its version info; null until the watch has reported it. A watch whose
 * setup has not finished is in OOBE.
 */
val PairedWatch.model: SetupWatchDetails?
    get() =
        versionInfoModel.versionInfo.currentValue?.let {
            SetupWatchDetails(
                displayVersion = it.buildNumber,
                androidBuildInfo = it.buildFingerprint,
                lineageBuildInfo = "",
                gmsVersion = it.gmsCoreVersionName,
                setupType = null,
                isFactoryReset = false,
                isOobe = (this as? WatchModel)?.setupStatus?.currentValue.let { status -> status != null && status != WatchSetupStatus.FINISHED },
                fetchedFromGms = false,
            )
        }

/** The error's number in the setup log: its place among its type's errors, counted from 1 (0 is no error). */
val DiscoveryErrorType.code: Int
    get() = ((this as? Enum<*>)?.ordinal ?: -1) + 1
