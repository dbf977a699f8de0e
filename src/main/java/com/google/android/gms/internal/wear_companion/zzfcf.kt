/*
 * Defers a call to zzfcu.zzi with the owner's peerId and a zzfce callback, returning its result.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfcf(private val owner: zzfcu) : () -> Any? {
  override fun invoke(): Any? =
    zzfcu.zzi(owner, owner.peerId, zzfce(owner))
}
