/*
 * Dagger factory that, on each get, takes a ScreenInfoBuilder from the provider and builds it.
 */
package com.google.android.gms.internal.wear_companion

import screeninfo.ScreenInfoBuilder

class ScreenInfoProvider(private val getScreenInfoBuilder: javax.inject.Provider<*>) :
  dagger.internal.Factory<Any> {
  override fun get(): Any = (getScreenInfoBuilder.get() as ScreenInfoBuilder).build()
}
