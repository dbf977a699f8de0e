/*
 * Copies the device's contacts into a repository of data items, as a full sync through zza or an
 * incremental sync through zzb, and both run runSync. runSync checks READ_CONTACTS. Holding a
 * mutex, it then checks the info data item, syncs the profile contact, syncs changed contacts and,
 * for incremental syncs only, handles deleted contacts. Changed rows reach syncOneRawContact
 * through cursor callback lambdas, which add zzbxy items to batches that contactsRepository.zzl
 * stores. Incremental queries start from timestamps saved in preferences. hasDeletedContacts,
 * cacheEnabled and pendingRawContacts carry state between steps and between syncs.
 */
package app.contacts.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzbjj
import com.google.android.gms.internal.wear_companion.CompanionPreferences
import com.google.android.gms.internal.wear_companion.zzbxw
import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbxy
import com.google.android.gms.internal.wear_companion.zzbya
import com.google.android.gms.internal.wear_companion.zzbyn
import com.google.android.gms.internal.wear_companion.zzbyo
import com.google.android.gms.internal.wear_companion.zzbyp
import com.google.android.gms.internal.wear_companion.zzbyr
import com.google.android.gms.internal.wear_companion.zzbys
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.gms.internal.wear_companion.zzgkn
import com.google.android.gms.internal.wear_companion.zzgni
import com.google.android.gms.internal.wear_companion.zzhdk
import com.google.android.gms.internal.wear_companion.zzhdn
import com.google.android.gms.internal.wear_companion.zzhh
import com.google.android.gms.internal.wear_companion.zzhj
import com.google.android.gms.internal.wear_companion.Contact
import com.google.android.gms.internal.wear_companion.zzhn
import com.google.android.gms.internal.wear_companion.zzhw
import com.google.android.gms.internal.wear_companion.zzhz
import com.google.android.gms.internal.wear_companion.zzia
import com.google.common.collect.Maps
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.ByteArrayOutputStream
import java.io.IOException
import result.Result2

class ContactsSyncer(
    private val context: Context,
    private val sdkSharedPreferences: CompanionPreferences,
    private val contactDatabaseReader: zzbyo,
    internal val contactsRepository: zzbyp,
    private val photoThumbnailer: PhotoThumbnailer,
    private val eventLogger: EventLoggerFactory,
    private val contactsXmlParser: zzbyr,
    private val clock: Clock,
) : zzbxx {
    /**
     * kotlinx Mutex is not reentrant, so code running inside runSync's withLock must not start
     * another runSync on this instance.
     */
    private val mutex = Mutex()
    /**
     * Maps a data item path to its photo map for non-starred contacts. It is filled by
     * syncOneRawContact and drained by flushContactCache, and is only touched inside synchronized
     * blocks.
     */
    private val pendingRawContacts = mutableMapOf<String, Map<String, ByteArray>>()
    /**
     * Loaded from preferences once at construction. zzc refills it and writes it back. runSync
     * joins it with commas, so the set's iteration order shapes the string compared in
     * verifyInfoDataItem.
     */
    private val mimeTypes =
        sdkSharedPreferences.getContactsMimeTypes("contacts_mime_types").toMutableSet()
    /**
     * Set when deletions are found, when ids are removed in syncRawContacts and after every
     * contact written by syncOneRawContact. runSync acts on it and clears it only after an
     * incremental sync, so a full sync leaves it set for the next incremental run.
     */
    private var hasDeletedContacts = false
    /**
     * Set through zzd. When true, photo maps of non-starred contacts in incremental syncs are
     * queued in pendingRawContacts, and fetchChangedContacts flushes them after storing its batch.
     */
    private var cacheEnabled = false
    /**
     * Reread from preferences on each runSync that has permission. When true, paths include
     * account name and source id, and those two fields are left out of the stored contact.
     */
    private var useSourceIdInDataItemPath = false

    /**
     * Returns a rebuilt copy for comparison only. Items of type zzhz.zzf are kept as they are;
     * every other item has zza() applied, so that field does not count when syncOneRawContact
     * compares contacts.
     */
    private fun normalizeRawContact(rawContact: Contact): Contact {
        val rawContactBuilder = rawContact.let { it.toBuilder() as zzhj }
        val updatedRawDataItems = mutableListOf<zzia>()
        rawContactBuilder.zzi().forEach { rawDataItem ->
            if (rawDataItem.zzs() == zzhz.zzf) {
                updatedRawDataItems.add(rawDataItem)
            } else {
                // Cleared so that it does not take part in the comparison.
                val updatedRawDataItem = rawDataItem.let { it.toBuilder() as zzhw }
                updatedRawDataItem.zza()
                val newRawDataItem = updatedRawDataItem.build()
                updatedRawDataItems.add(newRawDataItem)
            }
        }
        // Same zzc-then-zzb sequence that fetchRawContactRows uses to set rows. The contact built
        // here is only compared by bytes and never stored.
        rawContactBuilder.zzc()
        rawContactBuilder.zzb(updatedRawDataItems)
        return rawContactBuilder.build()
    }

    /**
     * Copies syncInfo's zza, zzc and zzb values into a zzgkn and wraps that in a zzgni.
     */
    private fun buildSyncStatus(syncInfo: zzbxw): zzgni {
        val syncStatusBuilder = zzgni.zza()
        val syncDetailsBuilder = zzgkn.zza()
        syncDetailsBuilder.zza(syncInfo.zza())
        syncDetailsBuilder.zzc(syncInfo.zzc())
        syncDetailsBuilder.zzb(syncInfo.zzb())
        syncStatusBuilder.zza(syncDetailsBuilder)
        return syncStatusBuilder.build()
    }

    /**
     * Syncs the contacts changed since the timestamp stored under
     * "most_recently_updated_timestamp" (or since 0 for a full sync) and stores the newer
     * timestamp.
     */
    private suspend fun syncUpdatedTimestamp(full: Boolean, syncInfo: zzbxw) {
        // A full sync always queries from 0, whatever is stored.
        val since = if (full) 0L else sdkSharedPreferences.getLong("most_recently_updated_timestamp", 0L)
        val timestamp = fetchChangedContacts(full, since, syncInfo)
        // A load failure returns Long.MIN_VALUE, which is never greater than since, so the stored
        // value stays. For example, since 1000 and result 1500 stores 1500, and result MIN_VALUE
        // stores nothing.
        if (timestamp > since) {
            sdkSharedPreferences.setLong("most_recently_updated_timestamp", timestamp)
        }
    }

    /**
     * Updates and stores [zzbxy]s for each contact changed since `since`.
     *
     * @param since      record updated since last sync. Set to 0 for full sync.
     * @return latest timestamp after syncing changed contacts.
     */
    private suspend fun fetchChangedContacts(full: Boolean, since: Long, syncInfo: zzbxw): Long {
        // LongRef lets SyncChangedContactsLambda write a timestamp back. If the lambda never
        // writes it, MIN_VALUE is returned and the caller keeps its old timestamp.
        val lastUpdated = Ref.LongRef()
        lastUpdated.element = Long.MIN_VALUE
        val contactDatabase = contactDatabaseReader.zzh(since)
        // A non-null failure value means the query failed; the success value is cast to zzbyn
        // below.
        val failure = Result2.failureValue(contactDatabase)
        when {
            failure != null -> {
                syncInfo.zzd(zzhdk.SYNC_STATUS_ERROR_LOADING_CHANGED_CONTACTS)
                return Long.MIN_VALUE
            }
        }
        val contactRows = contactDatabase as zzbyn
        // Like every log call here, the message is cut into pieces of at most 4064 minus the tag
        // length characters.
        if (Log.isLoggable(TAG, Log.INFO)) {
            ("Found ${contactRows.zza()} changed contacts " + "since last sync.")
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }
        // One batch collects the items for all changed contacts, and a single zzl call stores it
        // after the cursor pass.
        val contactDataItemBatch = arrayListOf<zzbxy>()
        contactRows.zzd(
            SyncChangedContactsLambda(
                this,
                full,
                syncInfo,
                contactDataItemBatch,
                lastUpdated,
                null
            )
        )
        contactsRepository.zzl(contactDataItemBatch)
        // Runs after the main batch is stored, because it rereads each contact's stored version
        // from the repository.
        if (cacheEnabled) {
            flushContactCache()
        }
        return lastUpdated.element
    }

    private suspend fun flushContactCache() {
        // Copies and clears inside one synchronized block, so paths queued during the flush stay
        // for the next flush. LinkedHashMap keeps the queued order.
        val pendingRawContacts = synchronized(pendingRawContacts) {
            pendingRawContacts.toMap(LinkedHashMap()).also { pendingRawContacts.clear() }
        }
        val contactDataItemBatch = ArrayList<zzbxy>()
        for ((path, photoHashByRowIndex) in pendingRawContacts) {
            // If nothing is stored at the path, the queued photo map is dropped.
            val existingRawContact =
                contactsRepository.zzi(contactsRepository.zzf(path)) ?: continue
            val rawContactBuilder = existingRawContact.toBuilder() as zzhj
            // Keep the stored version in the upper 32 bits and increment the lower 32 bits.
            rawContactBuilder.zzg(
                ((existingRawContact.zzb() ushr 32).toInt().toLong() shl 32) or
                        ((((rawContactBuilder.zza() and 0xffffffffL).toInt()) + 1).toLong())
            )
            contactDataItemBatch.add(
                zzbxy(
                    path,
                    rawContactBuilder.build(),
                    photoHashByRowIndex
                )
            )
            // Stores in chunks of 50. The call after the loop stores the remainder, which may be
            // empty.
            if (contactDataItemBatch.size >= 50) {
                contactsRepository.zzl(contactDataItemBatch)
                contactDataItemBatch.clear()
            }
            // User builds need DEBUG to be loggable and other builds need INFO; either way the
            // message goes to Log.d.
            if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
                "Put contact for non starred contact $path"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.d(TAG, it) }
            }
        }
        contactsRepository.zzl(contactDataItemBatch)
    }

    /**
     * Replaces the companion info data item with values read from the contact database.
     */
    private suspend fun writeCompanionInfo() {
        val builder = zzhh.zza()
        builder.zza(contactDatabaseReader.zza())
        builder.zzb(contactDatabaseReader.zzb())
        // Called from runSync only after an incremental sync that set hasDeletedContacts.
        contactsRepository.zzd("/contacts3/companion_info")
        contactsRepository.zzj(builder.build())
    }

    /**
     * Syncs the contacts deleted since the timestamp stored under
     * "most_recently_deleted_timestamp" and stores the newer timestamp.
     */
    private suspend fun syncDeletedTimestamp(syncInfo: zzbxw) {
        val since = sdkSharedPreferences.getLong("most_recently_deleted_timestamp", 0L)
        val timestamp = loadDeletedContacts(since, syncInfo)
        // On failure loadDeletedContacts returns MIN_VALUE, so the stored timestamp is kept and
        // the same range is retried next time.
        if (timestamp > since) {
            sdkSharedPreferences.setLong("most_recently_deleted_timestamp", timestamp)
        }
    }

    /**
     * Handles the contacts deleted since `since`.
     *
     * @param since      record deleted since last sync.
     * @return latest timestamp after syncing deleted contacts.
     */
    private suspend fun loadDeletedContacts(since: Long, syncInfo: zzbxw): Long {
        val lastDeleted = Ref.LongRef()
        lastDeleted.element = Long.MIN_VALUE
        val deletedContacts = contactDatabaseReader.zzf(since)
        // On failure the error status is passed to syncInfo.zzd and execution falls through to
        // return MIN_VALUE.
        val failure = Result2.failureValue(deletedContacts)
        when {
            failure != null -> {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "Error loading deleted contacts."
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, failure) }
                }
                syncInfo.zzd(zzhdk.SYNC_STATUS_ERROR_LOADING_DELETED_CONTACTS)
            }

            else -> {
                val deletedContactsWrapper = deletedContacts as zzbyn
                if (Log.isLoggable(TAG, Log.INFO)) {
                    ("Found ${deletedContactsWrapper.zza()} deleted " +
                            "contacts since last sync.")
                        .chunked(4064 - TAG.length)
                        .forEach { Log.i(TAG, it) }
                }

                // Any deletion makes runSync rewrite companion info after this incremental sync.
                if (!hasDeletedContacts && deletedContactsWrapper.zza() > 0) {
                    hasDeletedContacts = true
                }
                // DeleteRawContactsLambda gets lastDeleted, so whatever it writes there becomes
                // the return value.
                deletedContactsWrapper.zzd(DeleteRawContactsLambda(this, lastDeleted, syncInfo, null))
                return lastDeleted.element
            }
        }
        return Long.MIN_VALUE
    }

    private suspend fun runSync(full: Boolean): zzbxw {
        // Starts with SUCCESS. Later steps pass error statuses to zzd, and a full sync whose info
        // item is stale changes the type to SYNC_UPGRADE_FULL through zze.
        val syncInfo = zzbxw(
            clock.now().toEpochMilli(),
            if (full) zzhdn.SYNC_FULL else zzhdn.SYNC_INCREMENTAL,
            zzhdk.SYNC_STATUS_SUCCESS
        )
        // Without permission, the repository's zzb is called and the sync returns
        // PERMISSION_DENIED before the mutex is taken or any contact is read.
        if (!hasContactsPermission()) {
            syncInfo.zzd(zzhdk.SYNC_STATUS_PERMISSION_DENIED)
            buildSyncStatus(syncInfo)
            if (Log.isLoggable(TAG, Log.WARN)) {
                "No permission to read contacts."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }
            contactsRepository.zzb()
            return syncInfo
        }
        // For example, the set {"a","b"} becomes "a,b", which must equal the info item's zzd()
        // exactly.
        val mimeTypes = mimeTypes.joinToString(",")
        useSourceIdInDataItemPath = sdkSharedPreferences.getBoolean("should_use_source_id_in_data_item_path", false)
        // Serializes the info check and the profile, updated and deleted steps when full and
        // incremental syncs overlap.
        mutex.withLock {
            // Check if the info data item exists and matches the current format and mime types.
            val infoDataItemOutOfDate = verifyInfoDataItem(syncInfo, mimeTypes)
            // On an incremental sync, sendInfoDataItemRequest resets both saved timestamps to 0
            // first, so the updated and deleted steps below query from 0.
            if (infoDataItemOutOfDate) {
                if (full) {
                    syncInfo.zze(zzhdn.SYNC_UPGRADE_FULL)
                }
                sendInfoDataItemRequest(mimeTypes, full)
            }
            syncProfileContact(full, syncInfo)
            syncUpdatedTimestamp(full, syncInfo)
            // A full sync skips the deleted step and leaves "most_recently_deleted_timestamp" as
            // it was.
            if (!full) {
                syncDeletedTimestamp(syncInfo)
            }
        }
        // A full sync also fails this check even if its type was changed to SYNC_UPGRADE_FULL, so
        // hasDeletedContacts stays set until an incremental run.
        if (syncInfo.zzc() == zzhdn.SYNC_INCREMENTAL && hasDeletedContacts) {
            writeCompanionInfo()
            hasDeletedContacts = false
            if (Log.isLoggable(TAG, Log.INFO)) {
                "Updated companion info after syncing contacts."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
        }
        if (if (LogFlags.isUserBuild()) Log.isLoggable(
                TAG,
                Log.DEBUG
            ) else Log.isLoggable(TAG, Log.INFO)
        ) {
            "Sync completed."
                .chunked(4064 - TAG.length)
                .forEach { Log.d(TAG, it) }
        }
        buildSyncStatus(syncInfo)
        return syncInfo
    }

    /**
     * Syncs the raw contacts found for [idType] and [updatedTimestamp], then deletes the data
     * items of the ids in the set that the repository returns.
     *
     * @param full         representing a full or updated contacts sync.
     * @param idType       [zzbya] which determines the query.
     * @param contactDataItemBatch list that collects the [zzbxy]s to store.
     */
    private suspend fun syncRawContacts(
        full: Boolean,
        idType: zzbya,
        updatedTimestamp: Long,
        syncInfo: zzbxw,
        contactDataItemBatch: MutableList<zzbxy>
    ) {
        // The id set is fetched before the cursor pass and handed to the callback. Every id still
        // in it when the loop at the end runs has its data items deleted.
        val contactIds = contactsRepository.zzg(full, updatedTimestamp)
        val contactsCursor = contactDatabaseReader.zzg(idType, updatedTimestamp)
        val failure = Result2.failureValue(contactsCursor)
        when {
            failure != null -> {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "Error loading raw contacts."
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, failure) }
                }
                syncInfo.zzd(zzhdk.SYNC_STATUS_ERROR_LOADING_RAW_CONTACTS)
                // Returning here skips the deletion loop, so a failed query never deletes
                // anything.
                return
            }

            else -> {
                val contactsCursorWrapper = contactsCursor as zzbys
                contactsCursorWrapper.zzc(
                    SyncOneChangedContactLambda(
                        contactIds,
                        this,
                        full,
                        updatedTimestamp,
                        syncInfo,
                        contactDataItemBatch,
                    )
                )
            }
        }
        contactIds.forEach { contactId ->
            val path =
                contactsRepository.zzm(full, updatedTimestamp, contactId, null, null)
            contactsRepository.zzd(path)
            if (useSourceIdInDataItemPath) {
                // With source-id paths enabled, items for an id live under longer paths built from
                // it, so "$path/" is also passed to zze.
                contactsRepository.zze("$path/")
            }
            hasDeletedContacts = true
        }
    }

    /**
     * Adds a [zzbxy] for the raw contact to [contactDataItemBatch] unless the stored raw
     * contact is unchanged.
     *
     * @param full              representing a full or updated contacts sync.
     * @param contactId         raw contact id
     * @param isStarred         starred label
     * @param displayNameSource display name source
     * @param version           version stored in the upper 32 bits of the client version
     * @param accountName       account name
     * @param sourceId          source id
     * @param contactDataItemBatch list that collects the [zzbxy]s to store
     */
    internal suspend fun syncOneRawContact(
        full: Boolean,
        updatedTime: Long,
        contactId: Long,
        isStarred: Boolean,
        displayNameSource: Int,
        version: Int,
        accountName: String?,
        sourceId: String?,
        syncInfo: zzbxw,
        contactDataItemBatch: MutableList<zzbxy>
    ) {
        buildSyncStatus(zzbxw(syncInfo.zza(), syncInfo.zzc(), zzhdk.SYNC_STATUS_SUCCESS))
        // Despite the name, this path is built without account name or source id.
        val sourceIdPath =
            contactsRepository.zzm(full, updatedTime, contactId, null, null)
        val path: String
        val contact: Contact?
        // Entry under the path without account name and source id, deleted once the contact
        // is stored under its new path.
        var oldPath: String? = null
        if (useSourceIdInDataItemPath) {
            path = contactsRepository.zzm(full, updatedTime, contactId, accountName ?: "", sourceId ?: "")
            val serializedRawContact = contactsRepository.zzf(path)
            contact = if (serializedRawContact == null) null else contactsRepository.zzi(serializedRawContact)
            // An entry still stored under the short path marks an old-format copy, which is
            // deleted once the new item is batched.
            if (contactsRepository.zzf(sourceIdPath) != null) {
                oldPath = sourceIdPath
            }
        } else {
            contact = contactsRepository.zzi(contactsRepository.zzf(sourceIdPath))
            path = sourceIdPath
        }
        // Quick check before any rows are read. Example: stored zzb() 0x0000000400000009 has upper
        // value 4, so version 4 with matching starred flag and display name source returns here.
        if (!full && contact != null) {
            if ((contact.zzo() == isStarred) &&
                contact.zza() == displayNameSource &&
                (contact.zzb() ushr 32).toInt() == version // The version is the upper 32-bit value.
            ) {
                return
            }
        }
        val updatedRawContactBuilder = Contact.zzc()
        updatedRawContactBuilder.zzh(isStarred)
        updatedRawContactBuilder.zzf(displayNameSource)
        // Source id and account name go into the contact only when they are not already part of
        // the path.
        if (!sourceId.isNullOrBlank() && !useSourceIdInDataItemPath) {
            updatedRawContactBuilder.zze(sourceId)
        }
        if (!accountName.isNullOrBlank() && !useSourceIdInDataItemPath) {
            updatedRawContactBuilder.zzd(accountName)
        }
        // Carries over the stored client version so the increment below continues from it; a new
        // contact starts at 0.
        updatedRawContactBuilder.zzg(contact?.zzb() ?: 0L)
        val updatedRawDataItems = mutableListOf<ByteArray>()
        // Fetch all raw data items for the current raw contact.
        val rowsSyncInfo = zzbxw(syncInfo.zza(), syncInfo.zzc(), zzhdk.SYNC_STATUS_SUCCESS)
        fetchRawContactRows(contactId, updatedRawContactBuilder, updatedRawDataItems, rowsSyncInfo)
        if (rowsSyncInfo.zzb() != zzhdk.SYNC_STATUS_SUCCESS) {
            syncInfo.zzd(rowsSyncInfo.zzb())
            return
        }
        // On full syncs every contact is written without comparison.
        if (!full) {
            val builtRawContact = updatedRawContactBuilder.build()
            if (contact != null) {
                // Normalize and compare the two raw contacts to determine if the data items for this
                // contact need to be updated.
                val normalizedRawContact = normalizeRawContact(builtRawContact)
                val normContact = normalizeRawContact(contact)
                if (normalizedRawContact.toByteArray().contentEquals(normContact.toByteArray())) {
                    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                        "Contact $updatedTime hasn't changed. Skip updating."
                            .chunked(4064 - TAG.length)
                            .forEach { Log.d(TAG, it) }
                    }
                    return
                }
            }
        }
        if (Log.isLoggable(TAG, Log.INFO)) {
            "Updating contact: $path."
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }
        // Client versions increment by 1 for every update
        updatedRawContactBuilder.zzg(
            (version.toLong() shl 32) or
                    ((((updatedRawContactBuilder.zza() and 0xffffffffL).toInt()) + 1).toLong())
        )

        // Holds at most one entry, keyed "0".
        val photoHashByRowIndex = mapByIndex(updatedRawDataItems)
        // The photo map is attached now when there is none, the contact is starred or the sync is
        // full. Otherwise the contact is stored without it, and the map is queued only if
        // cacheEnabled; with the cache off it is dropped.
        val contactDataItem = if (photoHashByRowIndex.isEmpty() || isStarred || full) {
            zzbxy(
                path,
                updatedRawContactBuilder.build(),
                photoHashByRowIndex
            )
        } else {
            val dataItem = zzbxy(
                path,
                updatedRawContactBuilder.build(),
                emptyMap()
            )
            if (cacheEnabled) {
                // Stored later by flushContactCache.
                synchronized(pendingRawContacts) {
                    pendingRawContacts[path] = photoHashByRowIndex
                }
            }
            dataItem
        }
        contactDataItemBatch.add(contactDataItem)
        // The old short-path entry is removed only after the new item is in the batch.
        if (useSourceIdInDataItemPath && oldPath != null) {
            contactsRepository.zzd(oldPath)
        }
        // Every written contact sets this flag, so an incremental update also rewrites companion
        // info.
        hasDeletedContacts = true
    }

    private suspend fun syncProfileContact(full: Boolean, syncInfo: zzbxw) {
        // When zzd() returns null, the profile step is skipped entirely.
        val profileTimestamp = contactDatabaseReader.zzd() ?: return
        val contacts = mutableListOf<zzbxy>()
        // Uses its own list and stores it right away, separate from the changed-contact batch.
        syncRawContacts(full, zzbya.PROFILE_ID, profileTimestamp, syncInfo, contacts)
        val dataItemRequests = contacts
        contactsRepository.zzl(dataItemRequests)
        buildSyncStatus(syncInfo)
        if (Log.isLoggable(TAG, Log.INFO)) {
            "Synced profile contact."
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }
    }

    /**
     * Returns true if the contact sync info data item is missing or out of date.
     */
    private suspend fun verifyInfoDataItem(syncInfo: zzbxw, mimeTypes: String): Boolean {
        val infoDataItem = contactsRepository.zzh()
        if (infoDataItem != null) {
            // 7 must match the value written by sendInfoDataItemRequest. The mime type string must
            // match exactly, order included.
            if (infoDataItem.zza() == 7 &&
                infoDataItem.zzd() == mimeTypes
            ) {
                buildSyncStatus(syncInfo)
                return false
            }
            buildSyncStatus(syncInfo)
            if (Log.isLoggable(TAG, Log.INFO)) {
                "Info data item out-of-date."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
        } else {
            if (Log.isLoggable(TAG, Log.INFO)) {
                "Info data is null."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
        }
        return true
    }

    /**
     * Stores a new info data item with the current mime types.
     */
    private suspend fun sendInfoDataItemRequest(mimeTypes: String, cancelTimestamps: Boolean) {
        // A full sync passes true and keeps the timestamps, since it queries from 0 anyway and
        // stores the new updated timestamp afterwards.
        if (!cancelTimestamps) {
            // Reset both timestamps to 0 so that the next sync starts from the beginning.
            sdkSharedPreferences.setLong("most_recently_deleted_timestamp", 0L)
            sdkSharedPreferences.setLong("most_recently_updated_timestamp", 0L)
            contactsRepository.zzb()
        }
        val requestBuilder = zzhn.zzb()
        // Must stay equal to the 7 checked in verifyInfoDataItem, or every sync would find the
        // item out of date.
        requestBuilder.zzb(7)
        requestBuilder.zza(mimeTypes)
        contactsRepository.zzk(requestBuilder.zzc())
    }

    private fun mapByIndex(rawDataItems: List<ByteArray>): Map<String, ByteArray> {
        var map: Map<String, ByteArray> = emptyMap()
        // min caps the map at the first item. For example, three items give {"0": item 0}, and
        // none give an empty map.
        val size = min(rawDataItems.size, 1)
        if (size > 0) {
            val hashMap = Maps.newHashMapWithExpectedSize<String, ByteArray>(size)
            for (i in 0 until size) {
                hashMap[i.toString()] = rawDataItems[i]
            }
            map = hashMap
        }
        return map
    }

    /**
     * Fetches the data rows of one raw contact and adds the [zzia]s to the builder.
     */
    private fun fetchRawContactRows(
        contactId: Long,
        updatedRawContactBuilder: zzhj,
        dataItemRow: MutableList<ByteArray>,
        syncInfo: zzbxw
    ) {
        val rawDataItems = mutableListOf<zzia>()
        // zze returns a Result2. A failure is logged and recorded in syncInfo, and the builder is
        // left unchanged.
        val cursor = contactDatabaseReader.zze(contactId)
        val fetchRowErrorMessage = "Fail to fetch raw contact: $contactId"
        val failure = Result2.failureValue(cursor)
        when {
            failure != null -> {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    fetchRowErrorMessage
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, failure) }
                }
                // The status is recorded, and the caller skips this contact.
                syncInfo.zzd(zzhdk.SYNC_STATUS_ERROR_FETCHING_RAW_CONTACTS_DATA_ROWS)
            }

            else -> {
                val cursorWrapper = cursor as zzbys
                // AddDataRowsLambda fills dataItemRow and rawDataItems from each cursor row.
                cursorWrapper.zzc(
                    AddDataRowsLambda(this, updatedRawContactBuilder, dataItemRow, rawDataItems)
                )
                // When no rows are found, the builder keeps its existing rows.
                if (rawDataItems.isNotEmpty()) {
                    updatedRawContactBuilder.zzc()
                    updatedRawContactBuilder.zzb(rawDataItems)
                }
            }
        }
    }

    fun joinPath(parent: String, child: String?): String {
        // Example: ("a", "b") gives "a/b", and ("a", " ") gives "a".
        return if (child.isNullOrBlank()) parent else "$parent/$child"
    }

    /**
     * Checks whether the app has the "read contacts" permission.
     */
    private fun hasContactsPermission(): Boolean {
        // A RuntimeException from the check is logged and counted as no permission.
        try {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        } catch (e: RuntimeException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Failed to check permission: READ_CONTACTS."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it, e) }
            }
        }
        return false
    }

    /**
     * @return compressed thumbnail of the contact photo, or null if there is no photo or it
     * could not be decoded
     */
    internal fun loadPhotoThumbnail(rawContactId: Long): ByteArray? {
        // A null stream means no photo, so null is returned.
        val inputStream = contactDatabaseReader.zzc(rawContactId) ?: return null
        var thumbnail: ByteArray? = null
        try {
            thumbnail = inputStream.use { stream ->
                var bitmap = BitmapFactory.decodeStream(stream)
                if (bitmap == null) {
                    // Thrown here so the catch below logs it and null is returned.
                    throw IOException("Cannot decode bitmap from input stream")
                }
                // Passes the bitmap to zzbjj.zza.zzc with 150 and true, and the result replaces
                // it.
                bitmap = zzbjj.zza.zzc(bitmap, 150, true)

                val outputStream = ByteArrayOutputStream()
                // Compresses at quality 75 in the format set by PhotoThumbnailer.format.
                bitmap.compress(
                    PhotoThumbnailer.format.compressFormat,
                    75,
                    outputStream
                )
                outputStream.toByteArray()
            }
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Error thumbnailing photo $rawContactId."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it, e) }
            }
        } finally {
            inputStream.close()
        }
        return thumbnail
    }

    /**
     * Returns the live set, not a copy, so callers see later refills by zzc.
     */
    val mutableMimeTypes: Set<String>
        get() = mimeTypes

    fun getCacheEnabled(): Boolean {
        return cacheEnabled
    }

    /**
     * A full sync calls contactsRepository.zzc and reloads mime types from the XML parser before
     * syncing from 0.
     */
    override suspend fun zza(): zzbxw {
        contactsRepository.zzc()
        zzc()
        return runSync(true)
    }

    override suspend fun zzb(): zzbxw {
        return runSync(false)
    }

    override fun zzc() {
        // Runs under the set's own lock. It removes the stored key, refills the set from
        // contactsXmlParser.zzb() and saves it again.
        synchronized(mimeTypes) {
            sdkSharedPreferences.removeKey("contacts_mime_types")
            mimeTypes.clear()
            mimeTypes.addAll(contactsXmlParser.zzb())
            sdkSharedPreferences.setContactsMimeTypes("contacts_mime_types", mimeTypes)
        }
    }

    override fun zzd(value: Boolean) {
        cacheEnabled = value
    }

    /** Syncs the raw contacts of one changed contact for SyncChangedContactsLambda, resuming it when done. */
    internal fun syncRawContactsBatch(
        full: Boolean,
        idType: zzbya,
        updatedTimestamp: Long,
        syncInfo: zzbxw,
        contactDataItemBatch: MutableList<zzbxy>,
        continuation: Continuation<Unit>,
    ): Any? = suspend { syncRawContacts(full, idType, updatedTimestamp, syncInfo, contactDataItemBatch) }
        .startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        // Computed once; every message is split so that each piece plus this tag stays within 4064
        // characters.
        internal val TAG = LogFlags.truncateTag("ContactsSyncer").also { TagValidator.validateTag(it) }
    }
}

