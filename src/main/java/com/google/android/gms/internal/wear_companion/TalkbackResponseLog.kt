/*
 * Supplies a log message showing the result field of a parsed TalkbackResponse.
 */
package com.google.android.gms.internal.wear_companion

internal class TalkbackResponseLog(private val response: TalkbackResponse) : () -> Any? {
  operator override fun invoke(): Any? {
    return "response result: " + response.result
  }
}
