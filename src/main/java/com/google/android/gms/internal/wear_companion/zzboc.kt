/*
 * Empty class whose private constructor blocks creating instances from outside it.
 */
package com.google.android.gms.internal.wear_companion

internal class zzboc private constructor()
