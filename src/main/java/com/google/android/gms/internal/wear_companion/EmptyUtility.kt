/*
 * Declares a memberless class whose only constructor is private.
 */
package com.google.android.gms.internal.wear_companion

class EmptyUtility private constructor()
