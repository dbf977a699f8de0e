package com.google.android.gms.internal.wear_companion

/**
 * With a private constructor and no members, nothing outside this class can create an instance.
 */
class NonInstantiable private constructor()
