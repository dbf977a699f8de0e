/*
 * Predicate that matches a zzfph whose zza() value equals the id of the captured Tile.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nb.Tile

internal class zzfrf(@JvmField internal val zza: Tile) : Lambda(1), Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val config = p1 as zzfph
    return config.zza() == zza.id
  }
}
