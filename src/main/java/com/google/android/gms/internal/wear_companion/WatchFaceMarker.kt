/*
 * Declares an empty class that only this class can instantiate.
 */
package com.google.android.gms.internal.wear_companion

internal class WatchFaceMarker private constructor()
