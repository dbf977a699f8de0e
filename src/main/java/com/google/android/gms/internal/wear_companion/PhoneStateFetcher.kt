/*
 * Fetches the "dynamic_ringer/enabled" data item and formats it with PhoneStateDumper for the
 * dump.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun PhoneStateFetcher(
    controller: DynamicRingerControllerImpl
): String {
    return controller.dataClientReader.fetch("dynamic_ringer/enabled")
        .transform { PhoneStateDumper(it) }
}
