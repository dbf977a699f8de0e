package com.google.android.gms.internal.wear_companion

import config.ConfigBuilder

class ConfigBuilderProvider(
    private val builderProvider: BuilderHolder,
) : ClientProvider {

    /**
     * Calls build() on every get(); a holder without a ConfigBuilder throws ClassCastException.
     */
    override fun get(): Any? {
        return (builderProvider.get() as ConfigBuilder).run {
            build()
        }
    }
}
