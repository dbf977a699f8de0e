/*
 * Holds the state of ContactsSyncer.syncProfileContactStatic between suspension points. The fields
 * keep the flags, the last result and the values to restore. invokeSuspend re-enters that function
 * with this continuation so it picks up where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbxw
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncProfileContactContinuation(
  internal val syncerOwner: ContactsSyncer,
  completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
  /**
   * OR-ing Int.MIN_VALUE sets only the sign bit and keeps the other bits, so 1 becomes
   * -2147483647.
   */
  internal var stateFlags: Int = 0
  internal var result: Result<Any?> = Result.success(null)
  internal var syncer: ContactsSyncer? = null
  internal var contactsParam: Any? = null
  internal var profileContact: zzbxw? = null

  public override fun invokeSuspend(data: Result<Any?>): Any? {
    // The result is stored so the re-entered function can read it.
    result = data
    // Marks the continuation as resumed so the state machine continues where it stopped.
    stateFlags = stateFlags or Int.MIN_VALUE
    return ContactsSyncer.syncProfileContactStatic(syncerOwner, false, null, this)
  }
}
