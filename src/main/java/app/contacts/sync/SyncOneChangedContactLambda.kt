/*
 * Walks every row of a zzbys source and casts each item to zzbxz. It drops that row's zzc id from
 * the shared ids set, then calls syncOneRawContact with the captured flag, time, syncInfo and
 * changes list. Ids still in the set afterwards matched no row of the source.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbxw
import com.google.android.gms.internal.wear_companion.zzbxy
import com.google.android.gms.internal.wear_companion.zzbxz
import com.google.android.gms.internal.wear_companion.zzbys

// Syncs each raw contact of the source, removing its id from the pending ids
class SyncOneChangedContactLambda(
    private val ids: MutableSet<Long>,
    private val syncer: ContactsSyncer,
    private val flag: Boolean,
    private val time: Long,
    private val syncInfo: zzbxw,
    private val changes: MutableList<zzbxy>,
) : suspend (zzbys) -> Unit {

    override suspend operator fun invoke(source: zzbys) {
        val count = source.zza()
        for (i in 0 until count) {
            // The cast throws if the source yields any item that is not a zzbxz.
            val record = source.zzb(i) as zzbxz
            // The id is removed before the sync call, so the id stays removed even if
            // syncOneRawContact throws.
            ids.remove(record.zzc())
            val photoPath = syncer.joinPath(record.zzd(), record.zze())
            syncer.syncOneRawContact(
                flag,
                time,
                record.zzc(),
                record.zzg(),
                record.zza(),
                record.zzb(),
                photoPath,
                record.zzf(),
                syncInfo,
                changes,
            )
        }
    }
}
