/*
 * Declares a class whose only constructor is private, so other code cannot create it.
 */
package com.google.android.gms.internal.wear_companion

internal class EmptyHolder private constructor()
