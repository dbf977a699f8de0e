package setupstatus

import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

/** A watch's stored setup status with the last setup message sent to and received from it. */
data class SetupStatusSnapshot(
    val watchSetupStatus: WatchSetupStatus,
    val lastSentStatus: SetupMessageStatus,
    val lastReceivedStatus: SetupMessageStatus,
)
