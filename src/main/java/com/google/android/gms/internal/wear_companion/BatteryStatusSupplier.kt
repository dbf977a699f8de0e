/*
 * Returns a newly built value on each get() by taking a BatteryStatusBuilder from the injected
 * provider.
 */
package com.google.android.gms.internal.wear_companion

class BatteryStatusSupplier(private val builderProvider: javax.inject.Provider<*>) :
  ClientProvider<Any> {
  override fun get(): Any {
    val builder = builderProvider.get() as BatteryStatusBuilder
    return builder.build()
  }
}
