package com.google.android.gms.internal.wear_companion

/** The watch already has the profile a download asked for. */
data object AlreadyInstalledResult : ProfileInfo2()
