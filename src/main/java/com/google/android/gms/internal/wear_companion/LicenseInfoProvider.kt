/*
 * Returns the licenseInfo of a SystemLicensesExtractor fetched from the injected provider per
 * call.
 */
package com.google.android.gms.internal.wear_companion

internal class LicenseInfoProvider(
  private val provider: @JvmSuppressWildcards javax.inject.Provider<SystemLicensesExtractor>
) : javax.inject.Provider<String> {
  override fun get(): String = provider.get().licenseInfo
}
