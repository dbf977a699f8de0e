package com.google.android.gms.internal.wear_companion


/**
 * Supplies the value built from the builder that [zza] supplies.
 */
internal class zzdfz(private val zza: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
    override fun get(): Any? {
        // Throws ClassCastException when the supplied builder is not a ProtoBuilder.
        val builder = zza.get() as ProtoBuilder
        return builder.build()
    }
}
