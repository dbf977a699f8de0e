/*
 * Holds state for handling a download result. When resumed, it stores the value in resultD, sets
 * the top bit of stateFlags and re-enters invokeHandleDownloadResult with five nulls and itself.
 */
package com.google.android.gms.internal.wear_companion

internal class HandleDownloadResultContinuation(
    private val manager: EsimSetupController
) {
  var resultA: Any? = null

  var resultB: Any? = null

  var resultC: Any? = null

  var resultD: Any? = null

  var stateFlags: Int = 0

  var managerCopy: EsimSetupController? = null

  var eid: String? = null

  var downloader: ConfigHolder? = null

  fun invokeSuspend(tempResultHolder: Any?): Any? {
    resultD = tempResultHolder
    // For example, stateFlags 1 becomes -2147483647, because OR adds only the sign bit.
    stateFlags = stateFlags or (-2147483647 - 1)
    return manager.invokeHandleDownloadResult(
        null,
        null,
        null,
        null,
        null,
        this)
  }
}
