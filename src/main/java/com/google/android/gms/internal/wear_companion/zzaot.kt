package com.google.android.gms.internal.wear_companion

/** Outcome of adding or removing a local capability: changed, or already as asked. */
enum class zzaot {
    MODIFIED,
    NOTHING_TO_DO,
}
