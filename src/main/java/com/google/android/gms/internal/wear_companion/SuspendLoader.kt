package com.google.android.gms.internal.wear_companion

import result.Result2

/** Loads the phone's calendars; a failed query gives a failure. */
interface SuspendLoader<T> {
    suspend fun fetchCalendars(): Result2<List<T>, Unit>
}
