/*
 * Type with a private constructor, so other code cannot instantiate it.
 */
package com.google.android.gms.internal.wear_companion

internal class ConstructorMarker private constructor()
