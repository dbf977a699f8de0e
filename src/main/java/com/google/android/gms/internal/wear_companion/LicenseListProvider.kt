/*
 * Returns the systemLicensesInfo of a SystemLicensesFetcher fetched from the injected provider per
 * call.
 */
package com.google.android.gms.internal.wear_companion

internal class LicenseListProvider(
  private val provider: @JvmSuppressWildcards javax.inject.Provider<SystemLicensesFetcher>
) : javax.inject.Provider<List<SystemLicense>> {
  override fun get(): List<SystemLicense> {
    return provider.get().systemLicensesInfo
  }
}
