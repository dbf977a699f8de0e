/*
 * Dagger factory that takes a Builder from its provider and calls build() on every get().
 */
package com.google.android.gms.internal.wear_companion

import app.config.Builder

class BuilderBuildFactory(private val builderProvider: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any? {
    val builder = builderProvider.get()
    return (builder as Builder).build()
  }
}
