/*
 * Supplies the system DevicePolicyManager for injection: get() casts its source's object to a
 * Context and hands it to the static getDevicePolicyManager, which callers can also use directly
 * with any Context.
 */
package com.google.android.gms.internal.wear_companion

import android.app.admin.DevicePolicyManager
import android.content.Context

class DevicePolicyModule(private val contextSource: javax.inject.Provider<*>) : dagger.internal.Factory<DevicePolicyManager> {
  companion object {
    @JvmStatic
    fun getDevicePolicyManager(context: Context): DevicePolicyManager {
      val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE)
      return checkNotNull(devicePolicyManager as DevicePolicyManager)
    }
  }

  override fun get(): DevicePolicyManager {
    return getDevicePolicyManager(contextSource.get() as Context)
  }
}
