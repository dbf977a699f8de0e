/*
 * Declares zzfxe, an empty internal class that only its own private constructor can create.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfxe private constructor()
