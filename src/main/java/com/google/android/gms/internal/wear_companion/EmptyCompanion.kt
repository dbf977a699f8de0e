/*
 * Memberless class whose private constructor stops other code from creating instances.
 */
package com.google.android.gms.internal.wear_companion

internal class EmptyCompanion private constructor()
