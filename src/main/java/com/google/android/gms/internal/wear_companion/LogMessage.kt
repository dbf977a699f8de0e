package com.google.android.gms.internal.wear_companion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the text can ride as an extra on the dump-log broadcast.
 */
@Parcelize
data class LogMessage(val message: String) : Parcelable
