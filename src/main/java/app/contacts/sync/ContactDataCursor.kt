/*
 * Exposes the rows of an Android contact-data Cursor as a zzbys: zza reports the row count, and
 * zzb(i) moves the cursor to row i and builds one zzbym for that row. zzb picks the subclass from
 * the row's MIME type, fills the fields for that kind from the column indexes given to the
 * constructor, then sets the fields every kind shares. zzc hands this object to a block and closes
 * the cursor when the block ends. All reads must therefore happen inside that block. Every zzb
 * call repositions the single shared cursor, so interleaved callers move each other's row.
 */
package app.contacts.sync

import android.database.Cursor
import android.provider.ContactsContract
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
import com.google.android.gms.internal.wear_companion.zzbys
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

// ContactDataCursor — zzbys implementation backed by a cursor over contact data rows
class ContactDataCursor(
    val cursor: Cursor,
    private val mimeTypeColumn: Int,
    private val rawContactIdColumn: Int,
    private val dataIdColumn: Int,
    private val deletedColumn: Int,
    private val starredColumn: Int,
    private val valueColumn: Int,
    private val labelColumn: Int,
    private val extraColumn: Int,
    private val typeColumn: Int,
    private val displayNameColumn: Int,
    private val familyNameColumn: Int,
    private val givenNameColumn: Int,
    private val middleNameColumn: Int,
    private val prefixColumn: Int,
    private val photoColumn: Int,
    private val photoTimestampColumn: Int,
    private val suffixColumn: Int,
) : zzbys {

    /**
     * The row count bounds zzb: for a count of 3, the valid indexes are 0, 1 and 2, and a count of
     * 0 means no index is valid.
     */
    override fun zza(): Int = cursor.count

    // Reads the row at the index, maps its MIME type to the matching zzbym subclass
    override fun zzb(index: Int): Any {
        // The boolean from moveToPosition is ignored, so the index must lie in 0 until zza().
        // Otherwise the column reads below run against a cursor that is off every row.
        cursor.moveToPosition(index)
        // A null MIME type becomes "". That matches no known kind and falls through to the generic
        // GenericDataItem branch.
        val mimeType = cursor.getString(mimeTypeColumn) ?: ""

        // Each known kind maps to its own zzbym subclass. Any other MIME type goes to GenericDataItem, which
        // also keeps the MIME string.
        val item: zzbym = when (mimeType) {
            // This branch fills nine string setters from nine different columns, and each null
            // column becomes "". Unlike the postal branch, it never reads suffixColumn.
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                StructuredNameDataItem().also { dr ->
                    dr.zzk(cursor.getString(valueColumn) ?: "")
                    dr.zzl(cursor.getString(labelColumn) ?: "")
                    dr.zzn(cursor.getString(extraColumn) ?: "")
                    dr.zzm(cursor.getString(typeColumn) ?: "")
                    dr.zzr(cursor.getString(displayNameColumn) ?: "")
                    dr.zzs(cursor.getString(familyNameColumn) ?: "")
                    dr.zzp(cursor.getString(givenNameColumn) ?: "")
                    dr.zzq(cursor.getString(middleNameColumn) ?: "")
                    dr.zzo(cursor.getString(prefixColumn) ?: "")
                }
            }
            // A note carries only the value column. The other columns of the row are not read for
            // this kind.
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                NoteDataItem().also { dr ->
                    dr.zzb(cursor.getString(valueColumn) ?: "")
                }
            }
            // From here on, several branches read labelColumn with getInt, while the name and
            // generic branches read the same column as a string. The column index is therefore
            // shared, but its meaning depends on the kind.
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                OrganizationDataItem().also { dr ->
                    dr.zzg(cursor.getString(valueColumn) ?: "")
                    dr.zzk(cursor.getInt(labelColumn))
                    dr.zzh(cursor.getString(typeColumn) ?: "")
                    dr.zzj(cursor.getString(displayNameColumn) ?: "")
                    dr.zzi(cursor.getString(middleNameColumn) ?: "")
                }
            }
            // The photo branch has no "" fallback. The blob column is assigned as read, and the
            // timestamp column is read as a long into displayPhotoId.
            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> {
                PhotoDataItem().also { dr ->
                    dr.thumbnailBlob = cursor.getBlob(photoColumn)
                    dr.displayPhotoId = cursor.getLong(photoTimestampColumn)
                }
            }
            // A nickname is set through a property rather than a setter call, and a null value
            // becomes "".
            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> {
                NicknameDataItem().also { dr ->
                    dr.nickName = cursor.getString(valueColumn) ?: ""
                }
            }
            // Phone, email and event rows follow the same pattern: value and type are read as
            // strings and the label as an int. Only the setters and their order differ.
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                PhoneDataItem().also { dr ->
                    dr.zzi(cursor.getInt(labelColumn))
                    dr.zzf(cursor.getString(typeColumn) ?: "")
                    dr.zzh(cursor.getString(valueColumn) ?: "")
                    dr.zzg(cursor.getString(displayNameColumn) ?: "")
                }
            }
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                EmailDataItem().also { dr ->
                    dr.zzf(cursor.getString(valueColumn) ?: "")
                    dr.zzg(cursor.getInt(labelColumn))
                    dr.zze(cursor.getString(typeColumn) ?: "")
                }
            }
            // Postal rows read the most columns, ten in all, and this is the only branch that
            // reads suffixColumn.
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                StructuredPostalDataItem().also { dr ->
                    dr.zzo(cursor.getString(valueColumn) ?: "")
                    dr.zzs(cursor.getInt(labelColumn))
                    dr.zzn(cursor.getString(typeColumn) ?: "")
                    dr.zzu(cursor.getString(displayNameColumn) ?: "")
                    dr.zzq(cursor.getString(extraColumn) ?: "")
                    dr.zzp(cursor.getString(familyNameColumn) ?: "")
                    dr.zzl(cursor.getString(givenNameColumn) ?: "")
                    dr.zzt(cursor.getString(middleNameColumn) ?: "")
                    dr.zzr(cursor.getString(prefixColumn) ?: "")
                    dr.zzm(cursor.getString(suffixColumn) ?: "")
                }
            }
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                EventDataItem().also { dr ->
                    dr.zzg(cursor.getString(valueColumn) ?: "")
                    dr.zzf(cursor.getInt(labelColumn))
                    dr.zze(cursor.getString(typeColumn) ?: "")
                }
            }
            else -> {
                // Generic / unknown MIME type
                GenericDataItem().also { dr ->
                    dr.zzl(cursor.getString(mimeTypeColumn) ?: "")
                    // Every column of an unknown kind is kept as a string, including the label,
                    // which the phone, email, postal, event and organization branches read as an
                    // int.
                    dr.zzm(cursor.getString(valueColumn) ?: "")
                    dr.zzh(cursor.getString(labelColumn) ?: "")
                    dr.zzk(cursor.getString(typeColumn) ?: "")
                    dr.zzi(cursor.getString(displayNameColumn) ?: "")
                    dr.zzj(cursor.getString(extraColumn) ?: "")
                }
            }
        }

        // Because item is typed as the zzbym base, these shared fields are set once here for every
        // branch, including the generic one.
        item.rawContactId = cursor.getLong(rawContactIdColumn)
        item.dataId = cursor.getLong(dataIdColumn)
        // deleted/starred are stored as non-zero = true
        val isDeleted = cursor.getLong(deletedColumn) != 0L
        item.isPrimary = isDeleted
        // The starred column feeds isSuperPrimary; any non-zero value counts as true.
        val isSuperPrimary = cursor.getLong(starredColumn) != 0L
        item.isSuperPrimary = isSuperPrimary

        // The item is returned as Any, so callers must cast it to the subclass they expect.
        return item
    }

    /**
     * cursor.use closes the cursor after the block, including when the block throws. runBlocking
     * holds the calling thread until the block finishes, so zzb calls made after zzc returns would
     * read a closed cursor.
     */
    override fun zzc(block: (zzbys, Continuation<Unit>) -> Any?) {
        // Run the block blocking the current thread, cursor closed afterwards
        cursor.use {
            runBlocking { block(this@ContactDataCursor) }
        }
    }
}
