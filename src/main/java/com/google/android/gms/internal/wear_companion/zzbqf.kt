/*
 * Holds no members; the private constructor prevents creating instances from outside.
 */
package com.google.android.gms.internal.wear_companion

internal class zzbqf private constructor()
