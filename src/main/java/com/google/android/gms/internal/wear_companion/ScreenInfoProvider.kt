package com.google.android.gms.internal.wear_companion

import screeninfo.ScreenInfoBuilder

class ScreenInfoProvider(private val getScreenInfoBuilder: javax.inject.Provider) :
  ClientProvider {
  /**
   * Throws ClassCastException if the holder supplies a different builder type.
   */
  override fun provide(): Any = (getScreenInfoBuilder.provide() as ScreenInfoBuilder).build()
}
