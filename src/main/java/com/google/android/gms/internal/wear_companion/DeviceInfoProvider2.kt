/*
 * Dagger factory that, on each get, takes a DeviceInfoModelBuilder from the provider and builds
 * it.
 */
package com.google.android.gms.internal.wear_companion

class DeviceInfoProvider2(private val getDeviceInfoBuilder: javax.inject.Provider<*>) :
  dagger.internal.Factory<Any> {
  override fun get(): Any =
    (getDeviceInfoBuilder.get() as DeviceInfoModelBuilder).build()
}
