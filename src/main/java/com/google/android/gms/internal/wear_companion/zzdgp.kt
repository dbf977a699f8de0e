/*
 * Maps a zzdbi to zzb(), throwing NullPointerException if that is null.
 */
package com.google.android.gms.internal.wear_companion

internal object zzdgp : (zzdbi) -> String {
    override fun invoke(message: zzdbi): String = message.zzb()!!
}
