/*
 * Holds the suspended state of getFavoriteWatchFaceImplFromFavoritesInfo so the call can be
 * resumed. invokeSuspend records the outcome, flags the call as resumed, and re-enters that method
 * with this continuation and a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FavoriteWatchFaceContinuation(
  private val owner: WatchFacesModelImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var stateBits: Int = 0
  var model: WatchFaceFavoriteInfo? = null
  var payload: WatchFaceEntry? = null
  var payloadInfo: Any? = null
  var payloadData: FavoriteLookupData? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The result is stored first so the re-entered method can read it.
    this.result = result
    // The sign bit tells the owner's state machine that this is a resumed call.
    this.stateBits = this.stateBits or Int.MIN_VALUE
    return owner.getFavoriteWatchFaceImplFromFavoritesInfo(null, this)
  }
}
