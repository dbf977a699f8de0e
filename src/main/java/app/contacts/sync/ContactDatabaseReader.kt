package app.contacts.sync

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.DeletedContacts
import android.provider.ContactsContract.RawContacts
import com.google.android.gms.internal.wear_companion.zzbya
import com.google.android.gms.internal.wear_companion.zzbyo
import java.io.FileNotFoundException
import java.io.InputStream
import result.Failure

/**
 * Reads the phone's contacts provider for the contacts syncer: the changed and deleted contacts
 * since a time, the raw contacts of a contact (or of the profile) and the data rows of a raw
 * contact, each as a cursor wrapper, or a [Failure] when the provider answers no cursor or throws.
 */
class ContactDatabaseReader(private val resolver: ContentResolver) : zzbyo {

  /** The number of raw contacts on the phone. */
  override fun zza(): Int = rawContactVersions().size

  /** The sum of the raw contacts' versions: it changes with every edit. */
  override fun zzb(): Int = rawContactVersions().sum()

  /** The display photo of a photo file id, or null when there is none. */
  override fun zzc(id: Long): InputStream? =
    try {
      resolver.openInputStream(ContentUris.withAppendedId(ContactsContract.DisplayPhoto.CONTENT_URI, id))
    } catch (e: FileNotFoundException) {
      null
    }

  /** The profile contact's id, or null when the phone has no profile. */
  override fun zzd(): Long? =
    resolver.query(ContactsContract.Profile.CONTENT_URI, arrayOf(Contacts._ID), null, null, null)?.use {
      if (it.moveToFirst()) it.getLong(0) else null
    }

  /** The data rows of one raw contact. */
  override fun zze(id: Long): Any? =
    read(
      Uri.withAppendedPath(ContentUris.withAppendedId(RawContacts.CONTENT_URI, id), RawContacts.Data.CONTENT_DIRECTORY),
      DATA_COLUMNS, null, null,
    ) { cursor ->
      val column = { name: String -> cursor.getColumnIndexOrThrow(name) }
      ContactDataCursor(
        cursor, column(Data.MIMETYPE), column(Data.RAW_CONTACT_ID), column(Data._ID), column(Data.IS_PRIMARY),
        column(Data.IS_SUPER_PRIMARY), column(Data.DATA1), column(Data.DATA2), column(Data.DATA5), column(Data.DATA3),
        column(Data.DATA4), column(Data.DATA6), column(Data.DATA7), column(Data.DATA8), column(Data.DATA9),
        column(Photo.PHOTO), column(Photo.PHOTO_FILE_ID), column(Data.DATA10),
      )
    }

  /** The contacts deleted after [since]: their ids and deletion times. */
  override fun zzf(since: Long): Any? =
    read(
      DeletedContacts.CONTENT_URI,
      arrayOf(DeletedContacts.CONTACT_ID, DeletedContacts.CONTACT_DELETED_TIMESTAMP),
      "${DeletedContacts.CONTACT_DELETED_TIMESTAMP} > ?", arrayOf(since.toString()),
    ) { ContactRecordCursor(it, 0, 1) }

  /** The raw contacts of one contact, or of the profile. */
  override fun zzg(type: zzbya, id: Long): Any? {
    val projection = arrayOf(RawContacts._ID, RawContacts.STARRED, RawContacts.DISPLAY_NAME_SOURCE, RawContacts.VERSION,
      RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE, RawContacts.SOURCE_ID)
    val uri = if (type == zzbya.PROFILE_ID) ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI else RawContacts.CONTENT_URI
    return read(uri, projection, "${RawContacts.CONTACT_ID} = ? AND ${RawContacts.DELETED} = 0", arrayOf(id.toString())) {
      ContactCursorRows(it, 0, 1, 2, 3, 4, 5, 6)
    }
  }

  /** The contacts changed after [since]: their ids and update times. */
  override fun zzh(since: Long): Any? =
    read(
      Contacts.CONTENT_URI,
      arrayOf(Contacts._ID, Contacts.CONTACT_LAST_UPDATED_TIMESTAMP),
      "${Contacts.CONTACT_LAST_UPDATED_TIMESTAMP} > ?", arrayOf(since.toString()),
    ) { ContactTimestampCursor(it, 0, 1) }

  private fun rawContactVersions(): List<Int> =
    resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts.VERSION), "${RawContacts.DELETED} = 0", null, null)?.use {
      generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
    } ?: emptyList()

  private fun read(
    uri: Uri,
    projection: Array<String>,
    selection: String?,
    args: Array<String>?,
    wrap: (Cursor) -> Any,
  ): Any =
    try {
      resolver.query(uri, projection, selection, args, null)?.let(wrap)
        ?: Failure(IllegalStateException("No cursor for $uri"))
    } catch (e: RuntimeException) {
      Failure(e)
    }

  private companion object {
    val DATA_COLUMNS = arrayOf(Data.MIMETYPE, Data.RAW_CONTACT_ID, Data._ID, Data.IS_PRIMARY, Data.IS_SUPER_PRIMARY,
      Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5, Data.DATA6, Data.DATA7, Data.DATA8, Data.DATA9,
      Data.DATA10, Photo.PHOTO, Photo.PHOTO_FILE_ID)
  }
}
