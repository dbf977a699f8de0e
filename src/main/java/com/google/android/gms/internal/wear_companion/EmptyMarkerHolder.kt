/*
 * Declares a memberless class whose private constructor keeps other code from creating it.
 */
package com.google.android.gms.internal.wear_companion

internal class EmptyMarkerHolder private constructor()
