/*
 * Gives the contacts sync code short extension names for the properties of the SDK's contact data
 * rows and for a few data layer calls. Each getter returns its property unchanged and each setter
 * assigns it, so none of these functions adds logic of its own. The same name means a different
 * field on each row type: zza is the display name on a structured name row but the phone type on a
 * phone row. Which field a call touches therefore depends on the receiver's static type. Text
 * setters take a non-null String, so a null read from a cursor has to be handled before it is
 * assigned. The data layer helpers write one item, read the items under a path prefix, pick the
 * first matching snapshot and visit each item's path.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.DataItemQueryResult
import com.google.android.gms.internal.wear_companion.DataItemSnapshot
import com.google.android.gms.internal.wear_companion.EmailDataItem
import com.google.android.gms.internal.wear_companion.EventDataItem
import com.google.android.gms.internal.wear_companion.GenericDataItem
import com.google.android.gms.internal.wear_companion.NoteDataItem
import com.google.android.gms.internal.wear_companion.OrganizationDataItem
import com.google.android.gms.internal.wear_companion.PhoneDataItem
import com.google.android.gms.internal.wear_companion.StructuredNameDataItem
import com.google.android.gms.internal.wear_companion.StructuredPostalDataItem

// The contacts sync code's names for the members of the SDK classes it uses (data rows, the data
// layer reader and writer).

internal fun StructuredNameDataItem.zza() = displayName
/**
 * The getters run zza, zzb, zzc and then zze, and no row type here declares a zzd. A type's fourth
 * getter is therefore zze, and the setters carry on from the next letter after the last getter.
 */
internal fun StructuredNameDataItem.zzb() = firstName
internal fun StructuredNameDataItem.zzc() = lastName
internal fun StructuredNameDataItem.zze() = middleName
internal fun StructuredNameDataItem.zzf() = phoneticFamily
internal fun StructuredNameDataItem.zzg() = phoneticGiven
internal fun StructuredNameDataItem.zzh() = phoneticMiddle
internal fun StructuredNameDataItem.zzi() = prefix
internal fun StructuredNameDataItem.zzj() = suffix
/**
 * The setters follow the getters in the same field order, so zzk sets what zza reads, zzl what zzb
 * reads, and so on down to zzs for the suffix.
 */
internal fun StructuredNameDataItem.zzk(value: String) { displayName = value }
internal fun StructuredNameDataItem.zzl(value: String) { firstName = value }
internal fun StructuredNameDataItem.zzm(value: String) { lastName = value }
internal fun StructuredNameDataItem.zzn(value: String) { middleName = value }
internal fun StructuredNameDataItem.zzo(value: String) { phoneticFamily = value }
internal fun StructuredNameDataItem.zzp(value: String) { phoneticGiven = value }
internal fun StructuredNameDataItem.zzq(value: String) { phoneticMiddle = value }
internal fun StructuredNameDataItem.zzr(value: String) { prefix = value }
internal fun StructuredNameDataItem.zzs(value: String) { suffix = value }

/**
 * The getter's declared type is String?, so callers must treat a note as possibly null, while zzb
 * below accepts only a non-null String.
 */
internal fun NoteDataItem.zza(): String? = note
internal fun NoteDataItem.zzb(value: String) { note = value }

internal fun OrganizationDataItem.zza() = company
internal fun OrganizationDataItem.zzb() = customLabel
internal fun OrganizationDataItem.zzc() = phoneticName
internal fun OrganizationDataItem.zze() = title
internal fun OrganizationDataItem.zzf() = type
internal fun OrganizationDataItem.zzg(value: String) { company = value }
internal fun OrganizationDataItem.zzh(value: String) { customLabel = value }
internal fun OrganizationDataItem.zzi(value: String) { phoneticName = value }
internal fun OrganizationDataItem.zzj(value: String) { title = value }
/**
 * Type fields take an Int, unlike the String setters around them; the same holds for the phone,
 * email, postal address and event types below.
 */
internal fun OrganizationDataItem.zzk(value: Int) { type = value }

/**
 * On phone rows the type is zza, ahead of the label and the numbers, while on organization rows
 * the type comes last as zzf. Match calls by receiver, not by letter.
 */
internal fun PhoneDataItem.zza() = type
internal fun PhoneDataItem.zzb() = customLabel
internal fun PhoneDataItem.zzc() = normalizedNumber
internal fun PhoneDataItem.zze() = number
internal fun PhoneDataItem.zzf(value: String) { customLabel = value }
internal fun PhoneDataItem.zzg(value: String) { normalizedNumber = value }
internal fun PhoneDataItem.zzh(value: String) { number = value }
internal fun PhoneDataItem.zzi(value: Int) { type = value }

internal fun EmailDataItem.zza() = emailType
internal fun EmailDataItem.zzb() = customLabel
internal fun EmailDataItem.zzc() = emailAddress
internal fun EmailDataItem.zze(value: String) { customLabel = value }
internal fun EmailDataItem.zzf(value: String) { emailAddress = value }
internal fun EmailDataItem.zzg(value: Int) { emailType = value }

internal fun StructuredPostalDataItem.zza() = city
internal fun StructuredPostalDataItem.zzb() = country
internal fun StructuredPostalDataItem.zzc() = customLabel
internal fun StructuredPostalDataItem.zze() = formattedAddress
internal fun StructuredPostalDataItem.zzf() = neighborhood
internal fun StructuredPostalDataItem.zzg() = poBox
internal fun StructuredPostalDataItem.zzh() = postCode
internal fun StructuredPostalDataItem.zzi() = addressType
internal fun StructuredPostalDataItem.zzj() = region
internal fun StructuredPostalDataItem.zzk() = street
internal fun StructuredPostalDataItem.zzl(value: String) { city = value }
internal fun StructuredPostalDataItem.zzm(value: String) { country = value }
internal fun StructuredPostalDataItem.zzn(value: String) { customLabel = value }
internal fun StructuredPostalDataItem.zzo(value: String) { formattedAddress = value }
internal fun StructuredPostalDataItem.zzp(value: String) { neighborhood = value }
internal fun StructuredPostalDataItem.zzq(value: String) { poBox = value }
internal fun StructuredPostalDataItem.zzr(value: String) { postCode = value }
internal fun StructuredPostalDataItem.zzs(value: Int) { addressType = value }
internal fun StructuredPostalDataItem.zzt(value: String) { region = value }
internal fun StructuredPostalDataItem.zzu(value: String) { street = value }

internal fun EventDataItem.zza() = eventLabel
internal fun EventDataItem.zzb() = eventType
internal fun EventDataItem.zzc() = startDate
internal fun EventDataItem.zze(value: String) { eventLabel = value }
internal fun EventDataItem.zzf(value: Int) { eventType = value }
internal fun EventDataItem.zzg(value: String) { startDate = value }

/**
 * Of the numbered data columns, generic rows expose only data2, data4 and data5 here, next to the
 * label, the MIME type and the user id.
 */
internal fun GenericDataItem.zza() = data2
internal fun GenericDataItem.zzb() = data4
internal fun GenericDataItem.zzc() = data5
internal fun GenericDataItem.zze() = label
internal fun GenericDataItem.zzf() = mimeType
internal fun GenericDataItem.zzg() = userId
internal fun GenericDataItem.zzh(value: String) { data2 = value }
internal fun GenericDataItem.zzi(value: String) { data4 = value }
internal fun GenericDataItem.zzj(value: String) { data5 = value }
internal fun GenericDataItem.zzk(value: String) { label = value }
internal fun GenericDataItem.zzl(value: String) { mimeType = value }
internal fun GenericDataItem.zzm(value: String) { userId = value }

// The data layer: the phone's own contact items.
internal suspend fun DataClientWriter.zza(path: String, data: ByteArray, assets: Map<String, ByteArray> = emptyMap()) =
  writeDataItem(path, data, assets, false)
/**
 * Passes "local" as the node argument on every call and hands the prefix on unchanged.
 */
internal suspend fun DataClientReader.zzj(prefix: String): DataItemQueryResult = getDataItemsByPrefix("local", prefix)
/**
 * Returns null both when toList answers null and when no snapshot passes the filter. The filter
 * runs in list order and stops at the first match.
 */
internal fun DataItemQueryResult.zza(filter: (DataItemSnapshot) -> Boolean): DataItemSnapshot? =
  toList()?.firstOrNull(filter)
/**
 * Runs block once per item and waits for it before the next. An item whose path is null throws
 * NullPointerException at the !! before block runs for it.
 */
internal suspend fun DataItemQueryResult.zzc(block: suspend (String) -> Unit) = forEachDataItem { block(it.path!!) }
