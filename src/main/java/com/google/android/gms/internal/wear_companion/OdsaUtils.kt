/*
 * Declares OdsaUtils with a private constructor, so outside code cannot instantiate it.
 */
package com.google.android.gms.internal.wear_companion

class OdsaUtils private constructor()
