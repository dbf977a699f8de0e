/*
 * Each get casts the wrapped provider's result to LocaleConfigBuilder and returns its build()
 * result.
 */
package com.google.android.gms.internal.wear_companion

import localeconfig.LocaleConfigBuilder

class ConfigBuildProviderD(private val builder: javax.inject.Provider<*>) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return (builder.get() as LocaleConfigBuilder).build()
    }
}
