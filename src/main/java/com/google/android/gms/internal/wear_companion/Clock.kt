package com.google.android.gms.internal.wear_companion

import java.time.Instant

/** The SDK's source of the current time, handed to the classes that stamp or compare times. */
class Clock {
    fun now(): Instant = Instant.now()
}
