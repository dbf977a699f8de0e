package com.google.android.gms.internal.wear_companion

/** The download ended before the watch answered (the connection to it was lost). */
data object CancelledDownloadResult : ProfileInfo2()
