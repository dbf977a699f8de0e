/*
 * Keeps the fields of an smdpAddress download across a suspension. When resumed, it stores the
 * result, marks stateFlags and calls enableProfile with five nulls and itself.
 */
package com.google.android.gms.internal.wear_companion

internal class DownloadWithSmdpAddressContinuation(
    private val manager: EsimSetupController
) {
  var context: Any? = null

  var eid: Any? = null

  var smdpAddress: Any? = null

  var matchingId: Any? = null

  var rawResponse: Any? = null

  var stateFlags: Int = 0

  var downloader: ConfigHolder? = null

  fun invokeSuspend(tempResultHolder: Any?): Any? {
    rawResponse = tempResultHolder
    // OR with -2147483648 sets only the top bit, so 5 becomes -2147483643.
    stateFlags = stateFlags or (-2147483647 - 1)
    return manager.enableProfile(
        null,
        null,
        null,
        null,
        null,
        this)
  }
}
