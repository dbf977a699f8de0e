package com.google.android.gms.internal.wear_companion

/**
 * The constructor is private and the class has no members, so it cannot be created or used from
 * outside.
 */
internal class CompanionUtils private constructor()
