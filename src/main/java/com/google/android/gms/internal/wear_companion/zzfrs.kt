/*
 * Dagger factory whose get casts its provider to zzfqh and returns that object's zzb() as a zzfqf.
 */
package com.google.android.gms.internal.wear_companion

class zzfrs(private val zza: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {

  override fun get(): Any? {
    val handler: zzfqf = (zza as zzfqh).zzb()
    return handler
  }
}
