package com.google.android.gms.internal.wear_companion

/**
 * The private constructor means this class is never instantiated.
 */
class CompanionUtils private constructor()
