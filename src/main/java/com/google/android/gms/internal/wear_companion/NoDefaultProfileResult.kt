package com.google.android.gms.internal.wear_companion

/** The carrier's default SM-DP+ server has no profile ready for the watch. */
data object NoDefaultProfileResult : ProfileInfo2()
