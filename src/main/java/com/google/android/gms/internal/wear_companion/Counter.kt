package com.google.android.gms.internal.wear_companion

/** A metric counted by the setup logger, known by its name. */
interface Counter {
    fun counterName(): String
}
