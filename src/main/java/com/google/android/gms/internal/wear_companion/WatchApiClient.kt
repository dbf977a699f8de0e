/*
 * Empty open class whose private constructor blocks creation from outside it.
 */
package com.google.android.gms.internal.wear_companion

internal open class WatchApiClient private constructor() {}
