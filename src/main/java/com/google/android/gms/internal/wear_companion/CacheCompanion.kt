/*
 * Declares an internal class whose private constructor blocks instantiation from outside it.
 */
package com.google.android.gms.internal.wear_companion

internal class CacheCompanion private constructor()
