package com.google.android.gms.internal.wear_companion

/**
 * The constructor is private and the class has no members, so it cannot be created or used from
 * outside.
 * The private constructor means this class is never instantiated.
 */
internal class CompanionUtils private constructor()
