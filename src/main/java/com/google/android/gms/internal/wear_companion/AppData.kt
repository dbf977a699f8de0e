package com.google.android.gms.internal.wear_companion

/**
 * firstInstallTime may be null, so any use of it has to handle that case.
 */
data class AppData(val app: bb.a_2, val firstInstallTime: Long?)
