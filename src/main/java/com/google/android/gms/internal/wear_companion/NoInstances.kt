package com.google.android.gms.internal.wear_companion

/** Holds no state and can't be instantiated from outside. */
class NoInstances private constructor()
