/*
 * Declares an empty class whose private constructor blocks construction from outside.
 */
package com.google.android.gms.internal.wear_companion

class zzapg private constructor()
