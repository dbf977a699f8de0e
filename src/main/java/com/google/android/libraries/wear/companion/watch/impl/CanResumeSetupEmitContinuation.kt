// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.libraries.wear.companion.watch.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CanResumeSetupEmitContinuation(
  private val flow: ResumeStateCollector,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  internal var result: Result<Any?>? = null
  internal var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    // The sign bit, set on the first run, marks re-entry: emit has finished, so its result goes
    // on to the completion instead of emit starting over.
    if (label < 0) return `$result`.getOrThrow()
    this.label = label or Integer.MIN_VALUE
    return flow::emit.startCoroutineUninterceptedOrReturn(null, this)
  }
}
