/*
 * Lets awaitResults throw a non-exception failure value and catch it back.
 */
package com.google.android.gms.internal.wear_companion

internal class AwaitResultException(
    val failure: Any
) : RuntimeException()
