/*
 * Carries state for listing installed ICCIDs. Resuming stores the query result, marks stateFlags
 * and calls invokeListVisibleProfiles with a null argument and itself.
 */
package com.google.android.gms.internal.wear_companion

internal class GetInstalledIccidsContinuation(
    private val manager: EsimSetupController
) {
  var carrierCache: Any? = null

  var iccidList: Any? = null

  var carrierKey: Any? = null

  var queryResult: Any? = null

  var stateFlags: Int = 0

  var managerCopy: EsimSetupController? = null

  fun invokeSuspend(tempResultHolder: Any?): Any? {
    queryResult = tempResultHolder
    // Only the highest bit is set here; the other bits keep their values.
    stateFlags = stateFlags or (-2147483647 - 1)
    return manager.invokeListVisibleProfiles(
        null,
        this)
  }
}
