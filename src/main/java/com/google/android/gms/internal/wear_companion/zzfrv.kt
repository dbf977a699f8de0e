/*
 * Dagger factory that takes a TimeSyncBuilder from its provider and returns the result of its
 * build().
 */
package com.google.android.gms.internal.wear_companion

import app.timesync.TimeSyncBuilder

class zzfrv(private val zza: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {

  override fun get(): Any? {
    val builder = zza.get() as TimeSyncBuilder
    return builder.build()
  }
}
