package com.google.android.gms.internal.wear_companion

/** Has no members and cannot be constructed from outside. */
class NonInstantiableHolder private constructor()
