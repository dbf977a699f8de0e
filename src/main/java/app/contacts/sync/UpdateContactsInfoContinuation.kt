/*
 * Holds the state of ContactsSyncer.syncInfoDataItem while it is suspended, including the last
 * result, the syncer and the account name. invokeSuspend re-enters that function with this
 * continuation so it resumes from its saved point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateContactsInfoContinuation(
  internal val syncerOwner: ContactsSyncer,
  completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
  internal var stateFlags: Int = 0
  internal var result: Result<Any?> = Result.success(null)
  internal var syncer: ContactsSyncer? = null
  internal var accountName: String? = null

  public override fun invokeSuspend(data: Result<Any?>): Any? {
    // Stored before re-entry so syncInfoDataItem can read the resumed value.
    result = data
    // Marks the continuation as resumed so the state machine continues where it stopped.
    stateFlags = stateFlags or Int.MIN_VALUE
    return ContactsSyncer.syncInfoDataItem(syncerOwner, null, false, this)
  }
}
