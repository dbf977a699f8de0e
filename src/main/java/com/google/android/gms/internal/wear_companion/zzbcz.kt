package com.google.android.gms.internal.wear_companion

import talveria.TalveRiaEventBuilder

/**
 * Builds a TalveRiaEvent from the provided builder. Any other builder type throws
 * ClassCastException.
 */
class zzbcz(private val zza: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        val builder = zza.get()
        return (builder as TalveRiaEventBuilder).build()
    }
}
