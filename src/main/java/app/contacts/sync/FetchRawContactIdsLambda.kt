package app.contacts.sync

import android.util.ArraySet
import com.google.android.gms.internal.wear_companion.zzapt

// Adds the raw contact id derived from each received data item to [ids].
internal class FetchRawContactIdsLambda(
    private val ids: ArraySet<Long>,
    private val repository: ContactsRepository,
    private val accountType: String,
) : suspend (zzapt) -> Unit {

    override suspend fun invoke(item: zzapt) {
        // A null zzc() throws here. ArraySet keeps one entry per id, so repeated ids collapse.
        val id = repository.parseContactId(item.zzc()!!, accountType)
        ids.add(id)
    }
}
