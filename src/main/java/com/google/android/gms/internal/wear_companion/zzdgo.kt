/*
 * Maps a zzdbi to the string its zza() returns.
 */
package com.google.android.gms.internal.wear_companion

internal object zzdgo : (zzdbi) -> String {
    override fun invoke(message: zzdbi): String = message.zza()
}
