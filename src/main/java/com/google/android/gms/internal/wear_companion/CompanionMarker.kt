/*
 * A class with a private constructor and no members, so nothing can create it.
 */
package com.google.android.gms.internal.wear_companion

internal class CompanionMarker private constructor() {
}
