/*
 * Declares a class with no members that cannot be constructed outside itself.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfbr private constructor()
