/*
 * A class whose only constructor is private, so only the class itself can create instances.
 */
package com.google.android.gms.internal.wear_companion

class ControllerCompanion private constructor()
