/*
 * Immutable pair of optional title and subtitle strings with value-based equality.
 */
package com.google.android.gms.internal.wear_companion

internal data class MediaTitle(val title: String?, val subtitle: String?)
