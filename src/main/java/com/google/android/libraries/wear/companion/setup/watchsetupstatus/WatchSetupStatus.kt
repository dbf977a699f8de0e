package com.google.android.libraries.wear.companion.setup.watchsetupstatus

/** Where the setup of a watch stands: started, finished, or aborted before it finished. */
enum class WatchSetupStatus {
    STARTED,
    FINISHED,
    ABORTED,
}
