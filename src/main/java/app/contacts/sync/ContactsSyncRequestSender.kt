package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.zzapw
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzbyo
import com.google.android.gms.internal.wear_companion.zzbyq
import com.google.android.gms.internal.wear_companion.zzhdn
import com.google.android.gms.internal.wear_companion.zzhh
import com.google.android.gms.internal.wear_companion.zzht
import com.google.android.gms.internal.wear_companion.zzhu

// ContactsSyncRequestSender -- Sends the periodic contacts full sync request
//
// Builds a zzhu (contacts_full_sync_request) and sends it
// to /contacts3/contacts_full_sync_request via the data client writer.
class ContactsSyncRequestSender(
    private val dataClientWriter: DataClientWriter,
    private val clock: Clock,
    private val contactDatabaseReader: zzbyo,
) : zzbyq {

    override suspend fun zza(syncType: zzhdn) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            // Logged in chunks of at most 4064 characters minus the tag length
            for (line in "Start sending periodic sync request.".chunked(4064 - TAG.length)) {
                Log.i(TAG, line)
            }
        }

        // Values read from the contact database reader
        val fingerprint = zzhh.zza().apply {
            // Both fingerprint values are read fresh from the database reader on every send.
            zza(contactDatabaseReader.zza())
            zzb(contactDatabaseReader.zzb())
        }

        // Build the sync request with fingerprint and timestamp
        val request = zzhu.zza().apply {
            // Only SYNC_UPGRADE_FULL selects zzht.zzc; every other sync type sends zzht.zzb.
            zzc(when (syncType) {
                zzhdn.SYNC_UPGRADE_FULL -> zzht.zzc
                else -> zzht.zzb
            })
            // The timestamp is the clock's instant at build time, in epoch milliseconds.
            zzb(clock.now().toEpochMilli())
            zza(fingerprint)
        }.build() as zzhu

        // The request is serialized with zzJ only after all three fields are set.
        zzapw.zza(
            dataClientWriter,
            "/contacts3/contacts_full_sync_request",
            request.toByteArray(),
        )
    }

    companion object {
        /**
         * Computed once when the class loads; TagValidator.validateTag runs with the tag at that moment.
         */
        private val TAG: String = LogFlags.truncateTag("ContactsSyncReqSender").also { TagValidator.validateTag(it) }
    }
}
