/*
 * A singleton CallState that holds no fields of its own.
 */
package com.google.android.gms.internal.wear_companion

object ActiveCallState2 : CallState()
