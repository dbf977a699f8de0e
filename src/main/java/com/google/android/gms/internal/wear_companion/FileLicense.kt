/*
 * Pairs one file name with the license that covers it.
 */
package com.google.android.gms.internal.wear_companion

internal data class FileLicense(val fileName: String, val systemLicense: SystemLicense)
