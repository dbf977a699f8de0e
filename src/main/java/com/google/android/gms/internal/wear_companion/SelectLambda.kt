/*
 * Wraps a blocking select on the network selector, returning its ready-key count.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Lambda

internal class SelectLambda(val networkSelector: NetworkSelector) : Lambda<Int>(0), () -> Int {

    override fun invoke(): Int = networkSelector.selector.select()
}
