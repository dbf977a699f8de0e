/*
 * Declares a class whose private constructor blocks creating instances outside it.
 */
package com.google.android.gms.internal.wear_companion

public class SetupEngineHelpers private constructor()
