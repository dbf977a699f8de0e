/*
 * Formats the info log text for the ToS acceptance result. Any value is accepted, and null prints
 * as "null".
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

@Suppress("USELESS_CAST")
internal class TosAcceptanceResultMessage(val result: Any?) : Function0<Any?> {
  override fun invoke(): Any? {
    val p0 = result as Any?
    return "ToS acceptance recording result: $p0"
  }
}
