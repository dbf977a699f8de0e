/*
 * Stores and reads contact sync data items under "/contacts3/" through the given reader and
 * writer. zzn builds each contact's path prefix, and zzm extends that prefix into a full item
 * path. zzg lists the items under a prefix and turns each path back into an id with
 * parseIdAfterPrefix. zzi decodes stored bytes into a Contact, and zzl writes each prepared item
 * to its own path. The info and companion_info items live at fixed paths.
 */
package app.contacts.sync

import android.util.ArraySet
import android.util.Log
import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.DeleteRequestBuilder
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzbxy
import com.google.android.gms.internal.wear_companion.zzbyp
import com.google.protobuf.InvalidProtocolBufferException
import com.google.android.gms.internal.wear_companion.zzhh
import com.google.android.gms.internal.wear_companion.Contact
import com.google.android.gms.internal.wear_companion.zzhn

// ==================== Repository Implementation ====================
class ContactsRepository(
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter
) : zzbyp {

    companion object {
        /**
         * The tag is truncated and validated once, when the companion is first loaded.
         */
        private val TAG = LogFlags.truncateTag("ContactsRepository").also { TagValidator.validateTag(it) }
    }

    /** The raw contact id in a contact item's path (FetchRawContactIdsLambda). */
    internal fun parseContactId(path: String, prefix: String): Long = parseIdAfterPrefix(path, prefix)

    // The id is the path segment that directly follows the prefix.
    private fun parseIdAfterPrefix(path: String, prefix: String): Long {
        // The path must start with the prefix. For path "/contacts3/contact/5/12/a" and prefix
        // "/contacts3/contact/5/", the remainder is "12/a" and the id is 12. An empty or
        // non-numeric segment makes toLong throw NumberFormatException.
        val remainder = path.substring(prefix.length, path.length)
        return if (remainder.contains("/")) {
            remainder.substring(0, remainder.indexOf("/")).toLong()
        } else {
            remainder.toLong()
        }
    }

    override suspend fun zzb() {
        // This prefix also covers the full_sync_contact items and the info item, so everything
        // under "/contacts3/" is removed.
        dataClientWriter.delete(DeleteRequestBuilder().prefixPath("/contacts3/"))
    }

    override suspend fun zzc() {
        dataClientWriter.delete(DeleteRequestBuilder().prefixPath("/contacts3/full_sync_contact/"))
    }

    override suspend fun zzd(path: String) {
        dataClientWriter.delete(DeleteRequestBuilder().exactPath(path))
    }

    override suspend fun zze(path: String) {
        dataClientWriter.delete(DeleteRequestBuilder().prefixPath(path))
    }

    override suspend fun zzf(key: String): ByteArray? {
        // Returns null when no item exists at the key, and otherwise only the first item's data.
        return dataClientReader.getLocalDataItem(key).toList()?.getOrNull(0)?.data
    }

    override suspend fun zzg(z: Boolean, l: Long): ArraySet<Long> {
        // For z=false and l=7 the prefix is "/contacts3/contact/7/". The ArraySet keeps each
        // parsed id once, even when several items share it.
        val state = zzn(z, l)
        val result = ArraySet<Long>()
        val items = dataClientReader.zzj(state)
        items.zzc { path: String ->
            result.add(parseIdAfterPrefix(path, state))
        }
        return result
    }

    override suspend fun zzh(): zzhn? {
        // If zza yields null, ?.let skips the parse and null is returned.
        return dataClientReader.getLocalDataItem("/contacts3/info").zza {
            true
        }?.let { zzhn.zzc(it.data) }
    }

    override suspend fun zzi(bs: ByteArray?): Contact? {
        // Both a null input and unparseable bytes give null, so callers cannot tell these cases
        // apart.
        if (bs == null) return null
        try {
            return Contact.zze(bs)
        } catch (e: InvalidProtocolBufferException) {
            // Messages are split into chunks of 4064 minus the tag length,
            // so tag plus chunk stays within that size per entry.
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Unable to parse Contact from: $bs.".chunked(4063 + (1 - TAG.length)).forEach { chunk ->
                    Log.e(TAG, chunk, e)
                }
            }
            return null
        }
    }

    override suspend fun zzj(companionInfo: zzhh) {
        dataClientWriter.zza("/contacts3/companion_info", companionInfo.toByteArray())
    }

    override suspend fun zzk(info: zzhn) {
        dataClientWriter.zza("/contacts3/info", info.zze())
    }

    override suspend fun zzl(list: List<zzbxy>) {
        // An empty list returns before any logging or write.
        if (list.isEmpty()) return
        for (contact in list) {
            val bytes = contact.zza().toByteArray()
            // The estimate adds the message bytes, the path length, a fixed 100 and every map
            // value's size. For example, 200 bytes, a 30-character path and two 50-byte values
            // give 430.
            val sizeEstimate = bytes.size + contact.zzb().length + 100 +
                contact.zzc().values.sumOf { it.size }
            // LogFlags.isUserBuild() picks which level gates the message.
            if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                "Writing approximately $sizeEstimate bytes to ${contact.zzb()}.".chunked(4063 + (1 - TAG.length)).forEach { chunk ->
                    Log.d(TAG, chunk)
                }
            }
            dataClientWriter.zza(contact.zzb(), bytes, contact.zzc())
        }
    }

    override fun zzm(z: Boolean, l: Long, l1: Long, s: String?, s1: String?): String {
        if (s == null && s1 == null) {
            // For z=true, l=3 and l1=9 with both strings null, the result is
            // "/contacts3/full_sync_contact/3/9". If s="a" instead, it is
            // "/contacts3/full_sync_contact/3/9/a/".
            return zzn(z, l) + l1
        }
        val state = zzn(z, l)
        return "$state$l1/${s ?: ""}/${s1 ?: ""}"
    }

    override fun zzn(z: Boolean, l: Long): String {
        // The trailing slash ends the prefix, so parseIdAfterPrefix reads the segment that follows
        // it.
        return if (z) "/contacts3/full_sync_contact/$l/" else "/contacts3/contact/$l/"
    }
}
