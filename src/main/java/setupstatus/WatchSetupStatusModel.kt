package setupstatus

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlinx.coroutines.flow.Flow

/** The setup status of each watch, stored by Bluetooth address. */
interface WatchSetupStatusModel {
    fun getSetupStates(address: String): Flow<SetupStatusSnapshot?>

    suspend fun saveSetupStatus(address: String, watchSetupStatus: WatchSetupStatus)

    suspend fun setupStatus(address: String): WatchSetupStatus?

    fun getSetupStatus(address: String): Flow<WatchSetupStatus?>

    /** Forgets the statuses of every watch not in [previousList]. */
    suspend fun removeObsoleteSetupStatuses(previousList: List<String>)
}
