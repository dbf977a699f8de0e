/*
 * Turns each visited contact data item into a built zzia row and appends it to the shared dataRows
 * list, while photo bytes go to the shared photos list. Every visitor method follows the same
 * path: start a zzia builder, tag it with a zzhz constant for its kind, fill a kind-specific
 * sub-builder from the item's getters, attach that sub-builder, then pass the builder to addRow.
 * Notes, photos and generic items can be filtered out, and then they add nothing. The lists
 * outlive one writer, so rows and photo indexes add up across all items visited with the same
 * lists.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbyb
import com.google.android.gms.internal.wear_companion.EmailDataItem
import com.google.android.gms.internal.wear_companion.EventDataItem
import com.google.android.gms.internal.wear_companion.NicknameDataItem
import com.google.android.gms.internal.wear_companion.NoteDataItem
import com.google.android.gms.internal.wear_companion.OrganizationDataItem
import com.google.android.gms.internal.wear_companion.PhoneDataItem
import com.google.android.gms.internal.wear_companion.PhotoDataItem
import com.google.android.gms.internal.wear_companion.GenericDataItem
import com.google.android.gms.internal.wear_companion.StructuredPostalDataItem
import com.google.android.gms.internal.wear_companion.StructuredNameDataItem
import com.google.android.gms.internal.wear_companion.zzbym
import com.google.android.gms.internal.wear_companion.zzhe
import com.google.android.gms.internal.wear_companion.zzhj
import com.google.android.gms.internal.wear_companion.zzhw
import com.google.android.gms.internal.wear_companion.zzhz
import com.google.android.gms.internal.wear_companion.zzia
import com.google.android.gms.internal.wear_companion.zzid
import com.google.android.gms.internal.wear_companion.zzig
import com.google.android.gms.internal.wear_companion.zzim
import com.google.android.gms.internal.wear_companion.zzip
import com.google.android.gms.internal.wear_companion.zzis
import com.google.android.gms.internal.wear_companion.zziw
import com.google.android.gms.internal.wear_companion.zziz
import com.google.android.gms.internal.wear_companion.zzjc
import com.google.android.gms.internal.wear_companion.zzij

class ContactDataRowWriter internal constructor(
    private val syncer: ContactsSyncer,
    private val rawContact: zzhj,
    private val photos: MutableList<ByteArray>,
    private val dataRows: MutableList<zzia>,
) : zzbyb {

    /**
     * Copies the four fields shared by every row kind, then builds the row and appends it. Each
     * visitor method calls it last, after attaching its sub-builder, so the built row includes
     * that sub-message.
     */
    private fun addRow(builder: zzhw, row: zzbym) {
        builder.zzn(row.rawContactId)
        builder.zzo(row.dataId)
        builder.zze(row.isPrimary)
        builder.zzf(row.isSuperPrimary)
        val proto = builder.build()
        dataRows.add(proto)
    }

    /**
     * The address value is always set. The two optional values are set only when non-null;
     * otherwise the sub-builder keeps its defaults.
     */
    override fun zza(emailDataRow: EmailDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzd)

        val sub = zzid.zza()
        sub.zzc(emailDataRow.zza())

        emailDataRow.zzb()?.let { sub.zzb(it) }
        emailDataRow.zzc()?.let { sub.zza(it) }

        instance.zzc(sub)
        addRow(instance, emailDataRow)
    }

    /**
     * All three event fields are copied with no null check.
     */
    override fun zzb(eventDataRow: EventDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzj)

        val sub = zzig.zza()
        sub.zzb(eventDataRow.zzc())
        sub.zzc(eventDataRow.zza())
        sub.zza(eventDataRow.zzb())

        instance.zzd(sub)
        addRow(instance, eventDataRow)
    }

    override fun zzc(nickNameDataRow: NicknameDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zze)

        val sub = zzim.zza()
        // A null nickName throws NullPointerException before any row is added.
        sub.zza(nickNameDataRow.nickName!!)

        instance.zzh(sub)
        addRow(instance, nickNameDataRow)
    }

    override fun zzd(noteDataRow: NoteDataItem) {
        // A null note also adds nothing. For example, a note of exactly 40960 characters is kept,
        // and one of 40961 is dropped.
        val note = noteDataRow.zza()
        // Blank notes and notes longer than 40960 characters are skipped.
        if (note != null && !note.isBlank() && note.length <= 40960) {
            val instance = zzia.zza()
            instance.zzp(zzhz.zzk)

            val sub = zzip.zza()
            sub.zza(note)

            instance.zzi(sub)
            addRow(instance, noteDataRow)
        }
    }

    /**
     * All five organization fields are copied with no null check.
     */
    override fun zze(organizationDataRow: OrganizationDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzi)

        val sub = zzis.zza()
        sub.zza(organizationDataRow.zzb())
        sub.zze(organizationDataRow.zza())
        sub.zzb(organizationDataRow.zzc())
        sub.zzd(organizationDataRow.zzf())
        sub.zzc(organizationDataRow.zze())

        instance.zzj(sub)
        addRow(instance, organizationDataRow)
    }

    override fun zzf(phoneDataRow: PhoneDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzc)

        val sub = zziw.zza()
        sub.zzd(phoneDataRow.zza())

        // Each optional string is set only when it is non-null and not blank, so a value that is
        // only whitespace stays unset.
        if (!phoneDataRow.zze().isNullOrBlank()) {
            sub.zzc(phoneDataRow.zze()!!)
        }
        if (!phoneDataRow.zzb().isNullOrBlank()) {
            sub.zza(phoneDataRow.zzb()!!)
        }
        if (!phoneDataRow.zzc().isNullOrBlank()) {
            sub.zzb(phoneDataRow.zzc()!!)
        }

        instance.zzk(sub)
        addRow(instance, phoneDataRow)
    }

    override fun zzg(photoDataRow: PhotoDataItem) {
        // The row is written only when syncer.cacheEnabled or rawContact.zzj() is true; otherwise
        // neither a row nor any photo bytes are added.
        if (!syncer.cacheEnabled && !rawContact.zzj()) return

        val instance = zzia.zza()
        instance.zzp(zzhz.zzf)

        val sub = zziz.zza()

        // Photos are referenced by their 1-based position in [photos].
        photoDataRow.thumbnailBlob?.let { blob ->
            photos.add(blob)
            // If photos already holds 3 entries from earlier rows, the blob becomes entry 4 and
            // zzb receives 4. A found thumbnail then becomes entry 5.
            val idx = photos.size
            sub.zzb(idx)
        }

        // The thumbnail is looked up even when thumbnailBlob gave no blob. A null result leaves the second
        // index unset.
        val thumbnail = syncer.loadPhotoThumbnail(photoDataRow.displayPhotoId)
        if (thumbnail != null) {
            photos.add(thumbnail)
            val idx = photos.size
            sub.zza(idx)
        }

        instance.zzl(sub)
        addRow(instance, photoDataRow)
    }

    override fun zzh(possibleChatDataRow: GenericDataItem) {
        // Only items whose zzf() value appears in syncer.mimeTypes become rows.
        if (possibleChatDataRow.zzf() !in syncer.mimeTypes) return

        val instance = zzia.zza()
        instance.zzp(zzhz.zzg)

        val sub = zzhe.zza()
        // All six fields use !!, so a null in any of them throws NullPointerException after the
        // mime-type check has passed, and no row is added.
        sub.zze(possibleChatDataRow.zzf()!!)
        sub.zzf(possibleChatDataRow.zzg()!!)
        sub.zzd(possibleChatDataRow.zze()!!)
        sub.zza(possibleChatDataRow.zza()!!)
        sub.zzb(possibleChatDataRow.zzb()!!)
        sub.zzc(possibleChatDataRow.zzc()!!)

        instance.zzb(sub)
        addRow(instance, possibleChatDataRow)
    }

    override fun zzi(postalAddressDataRow: StructuredPostalDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzh)

        val sub = zzjc.zza()
        // All ten postal fields are copied with no null check.
        sub.zzc(postalAddressDataRow.zzf())
        sub.zzj(postalAddressDataRow.zza())
        sub.zzd(postalAddressDataRow.zze())
        sub.zzi(postalAddressDataRow.zzk())
        sub.zzf(postalAddressDataRow.zzh())
        sub.zze(postalAddressDataRow.zzg())
        sub.zza(postalAddressDataRow.zzb())
        sub.zzh(postalAddressDataRow.zzj())
        sub.zzg(postalAddressDataRow.zzi())
        sub.zzb(postalAddressDataRow.zzc())

        instance.zzm(sub)
        addRow(instance, postalAddressDataRow)
    }

    override fun zzj(structuredNameDataRow: StructuredNameDataItem) {
        val instance = zzia.zza()
        instance.zzp(zzhz.zzb)

        val sub = zzij.zza()
        // Each of the nine name fields uses !!, so a single null throws before the row reaches
        // dataRows.
        sub.zza(structuredNameDataRow.zza()!!)
        sub.zzb(structuredNameDataRow.zzb()!!)
        sub.zzd(structuredNameDataRow.zze()!!)
        sub.zzc(structuredNameDataRow.zzc()!!)
        sub.zzh(structuredNameDataRow.zzi()!!)
        sub.zzi(structuredNameDataRow.zzj()!!)
        sub.zzf(structuredNameDataRow.zzg()!!)
        sub.zzg(structuredNameDataRow.zzh()!!)
        sub.zze(structuredNameDataRow.zzf()!!)

        instance.zzg(sub)
        addRow(instance, structuredNameDataRow)
    }
}
