/*
 * Declares an empty singleton object with no members or state.
 */
package com.google.android.gms.internal.wear_companion

object Companion
