package setup

import com.google.android.gms.internal.wear_companion.SetupStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The status of the phone's setup flow (started, finished or aborted), as the setup engine reports it. */
class SetupStatusModel {
  private val statuses =
    MutableSharedFlow<SetupStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /** The latest status first, then every change. */
  val status: Flow<SetupStatus>
    get() = statuses

  /** The stream of statuses, holding the latest one. */
  fun statuses(): SharedFlow<SetupStatus> = statuses

  fun setStatus(status: SetupStatus) {
    statuses.tryEmit(status)
  }

  private val permissionSyncs = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /** The associations whose CDM permission sync with the watch has ended, the latest first. */
  val permissionSyncsFinished: SharedFlow<Int>
    get() = permissionSyncs

  /** The CDM permission sync of this association ended (whether or not it succeeded). */
  fun onSyncPermissionFinished(associationId: Int) {
    permissionSyncs.tryEmit(associationId)
  }
}
