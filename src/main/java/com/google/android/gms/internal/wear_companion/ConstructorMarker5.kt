/*
 * Declares a class whose private constructor stops instantiation from outside it.
 */
package com.google.android.gms.internal.wear_companion

internal class DeployEnvironments private constructor()
