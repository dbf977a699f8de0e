/*
 * Formats the debug text for a diagnostic logging opt-out result. The SuccessOrFailure's string
 * form is inserted only when invoked.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

@Suppress("USELESS_CAST")
internal class DiagnosticLoggingOptOutResultMessage(val result: SuccessOrFailure) : Function0<Any?> {
  override fun invoke(): Any? {
    val p0 = result as Any?
    return "Diagnostic logging opt-out result: $p0"
  }
}
