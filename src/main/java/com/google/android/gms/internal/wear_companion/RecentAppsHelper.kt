/*
 * Declares a class with only a private constructor, so nothing outside it can create an instance.
 */
package com.google.android.gms.internal.wear_companion

internal class RecentAppsHelper private constructor()
