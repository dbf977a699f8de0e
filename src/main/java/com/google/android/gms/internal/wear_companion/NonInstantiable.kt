package com.google.android.gms.internal.wear_companion

/**
 * Stateless holder that cannot be instantiated from outside.
 */
class NonInstantiable private constructor()
