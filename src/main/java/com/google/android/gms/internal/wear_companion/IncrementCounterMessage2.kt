/*
 * Deferred log text naming the counter being incremented when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class IncrementCounterMessage2(private val counter: Counter) :
  Function0<Any> by { "incrementCounter: $counter" }
