// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.libraries.wear.companion.watch.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CanResumeSetupEmitContinuation(
  private val flow: ResumeStateCollector,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  internal var result: Result<Any?>? = null
  internal var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    // Setting the sign bit marks re-entry, so emit resumes from its saved label instead of
    // starting over.
    this.label = label or Integer.MIN_VALUE
    return flow.emit(null, this)
  }
}
