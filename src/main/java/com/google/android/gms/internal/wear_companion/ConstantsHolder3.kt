/*
 * An empty internal class whose private constructor keeps it from being instantiated.
 */
package com.google.android.gms.internal.wear_companion

internal class ConstantsHolder3 private constructor()
