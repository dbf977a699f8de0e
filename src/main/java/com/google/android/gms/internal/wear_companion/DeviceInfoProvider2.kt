package com.google.android.gms.internal.wear_companion

class DeviceInfoProvider2(private val getDeviceInfoBuilder: javax.inject.Provider) :
  ClientProvider {
  /**
   * Throws ClassCastException if the holder supplies a different builder type.
   */
  override fun provide(): Any =
    (getDeviceInfoBuilder.provide() as DeviceInfoModelBuilder).build()
}
