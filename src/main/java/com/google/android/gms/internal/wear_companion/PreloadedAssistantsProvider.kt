/*
 * Factory whose get() obtains a builder from the injected provider and returns what it builds.
 */
package com.google.android.gms.internal.wear_companion

class PreloadedAssistantsProvider(private val builderProvider: javax.inject.Provider<PreloadedAssistantsBuilder>) :
    dagger.internal.Factory<PreloadedAssistants> {
    override fun get(): PreloadedAssistants {
        return builderProvider.get().build()
    }
}
