/*
 * Holds the suspended state of maybeAddOrUpdateFavoritesForComponent. invokeSuspend stores the
 * outcome and sets the resumption flag. It then re-enters that method, passing this continuation
 * and null as the first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MaybeAddOrUpdateFavoritesContinuation(
  private val owner: WatchFacesModelImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var stateBits: Int = 0
  var favoriteInfoList: Any? = null
  var componentInfo: Any? = null
  var model: WatchFacesModelImpl? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the owner's state machine that this is a resumed call.
    this.stateBits = this.stateBits or Int.MIN_VALUE
    return owner.maybeAddOrUpdateFavoritesForComponent(null, this)
  }
}
