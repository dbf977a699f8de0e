/*
 * A type that cannot be instantiated, because its only constructor is private.
 */
package com.google.android.gms.internal.wear_companion

class BondConstants private constructor()
