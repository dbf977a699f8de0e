/*
 * Constants has only a private constructor, so it cannot be instantiated.
 */
package com.google.android.gms.internal.wear_companion

public class Constants private constructor()
