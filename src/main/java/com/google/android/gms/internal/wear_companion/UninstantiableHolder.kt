/*
 * Declares a class whose private constructor allows no instances from outside it.
 */
package com.google.android.gms.internal.wear_companion

class UninstantiableHolder private constructor()
