/*
 * One license text together with the file names it covers.
 */
package com.google.android.gms.internal.wear_companion

internal data class SystemLicense(val content: String, val files: List<String>)
