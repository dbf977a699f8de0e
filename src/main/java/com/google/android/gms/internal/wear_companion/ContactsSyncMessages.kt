/*
 * Protobuf-lite messages and builders for the contacts sync data. Each message declares its fields
 * to LiteProtoMessage as name and type pairs. Each builder starts from its message's DEFAULT
 * instance and calls copyOnWrite before assigning a field, so a message that was already built
 * stays unchanged. Enum values are stored as ordinals, and nested messages are built at the moment
 * they are set. A zzhu request embeds a zzhh fingerprint. A Contact holds a list of zzia rows,
 * each carrying a kind plus ten optional row messages. zzgni wraps the zzgkn run details.
 */
package com.google.android.gms.internal.wear_companion

import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.Internal

// The contacts sync messages written to the watch under /contacts3/ (their generated classes are
// not in the tree; field names and numbers chosen in this build, see LiteProtoMessage).

/** The phone contacts database fingerprint (/contacts3/companion_info): its raw contact count and version sum. */
class zzhh : LiteProtoMessage<zzhh, zzhg>("rawContactCount", INT32, "versionSum", INT32) {
  internal var rawContactCount: Int = 0
  internal var versionSum: Int = 0
  override fun emptyBuilder() = zzhg()

  companion object {
    // Shared prototype that zzhg passes to GeneratedMessageLite.Builder, so every new builder
    // starts with both counts at 0.
    @JvmField val DEFAULT: zzhh = register(zzhh())
    @JvmStatic fun zza() = zzhg()
  }
}

/** The builder of [zzhh]. */
class zzhg : GeneratedMessageLite.Builder<zzhh, zzhg>(zzhh.DEFAULT) {
  /**
   * Like every setter below, copies the instance first if it was already built, then assigns;
   * apply returns the builder, so calls chain.
   */
  fun zza(value: Int) = apply { copyOnWrite(); instance.rawContactCount = value }
  fun zzb(value: Int) = apply { copyOnWrite(); instance.versionSum = value }
}

/** The contacts sync info (/contacts3/info): the format version and the synced custom MIME types. */
class zzhn : LiteProtoMessage<zzhn, zzhm>("version", INT32, "mimeTypes", STRING) {
  internal var version: Int = 0
  internal var mimeTypes: String = ""
  /** The serialized message. */
  fun zze(): ByteArray = toByteArray()
  /**
   * zza and zzd read the two fields back; after zzc parses a serialized zzhn, they give the
   * decoded version and the MIME types string.
   */
  fun zza(): Int = version
  fun zzd(): String = mimeTypes
  override fun emptyBuilder() = zzhm()

  companion object {
    @JvmField val DEFAULT: zzhn = register(zzhn())
    @JvmStatic fun zzb() = zzhm()
    // Parses bytes into a new zzhn with DEFAULT as the prototype; zze produces the bytes this
    // reads.
    @JvmStatic fun zzc(bytes: ByteArray?): zzhn = parseFrom(DEFAULT, bytes)
  }
}

/** The builder of [zzhn]. */
class zzhm : GeneratedMessageLite.Builder<zzhn, zzhm>(zzhn.DEFAULT) {
  fun zzb(value: Int) = apply { copyOnWrite(); instance.version = value }
  /**
   * Sets all MIME types as one string; this message does not split or join them.
   */
  fun zza(value: String) = apply { copyOnWrite(); instance.mimeTypes = value }
  /**
   * Same as build(): returns the message, and any later setter copies it before changing a field.
   */
  fun zzc(): zzhn = build()
}

/** The periodic full sync request (/contacts3/contacts_full_sync_request): its kind, time and fingerprint. */
class zzhu : LiteProtoMessage<zzhu, zzhs>("kind", INT32, "timestamp", INT64, "fingerprint", MESSAGE) {
  /**
   * Holds a zzht ordinal written by zzc of the builder, so it is 0, 1 or 2.
   */
  internal var kind: Int = 0
  internal var timestamp: Long = 0L
  /**
   * Stays null until zza of zzhs sets it.
   */
  internal var fingerprint: zzhh? = null
  override fun emptyBuilder() = zzhs()

  companion object {
    @JvmField val DEFAULT: zzhu = register(zzhu())
    @JvmStatic fun zza() = zzhs()
  }
}

/** The builder of [zzhu]. */
class zzhs : GeneratedMessageLite.Builder<zzhu, zzhs>(zzhu.DEFAULT) {
  fun zzb(value: Long) = apply { copyOnWrite(); instance.timestamp = value }
  /**
   * Stores the ordinal: zzht.zzb is written as 1, zzht.zzc as 2.
   */
  fun zzc(kind: zzht) = apply { copyOnWrite(); instance.kind = kind.ordinal }
  /**
   * Builds the fingerprint now, so later changes to that zzhg builder do not reach this request.
   */
  fun zza(fingerprint: zzhg) = apply { copyOnWrite(); instance.fingerprint = fingerprint.build() }
}

/** A raw contact: starred, display name source, account, source id, client version and data rows. */
class Contact : LiteProtoMessage<Contact, zzhj>("starred", BOOL, "displayNameSource", INT32, "accountName", STRING, "sourceId", STRING, "clientVersion", INT64, "dataRows", MESSAGE_LIST, zzia::class.java) {
  internal var starred: Boolean = false
  internal var displayNameSource: Int = 0
  internal var accountName: String = ""
  internal var sourceId: String = ""
  internal var clientVersion: Long = 0L
  internal var dataRows: Internal.ProtobufList<zzia> = emptyProtobufList()
  /**
   * Assigns a fresh empty list rather than calling clear, which would throw on an unmodifiable
   * list such as the shared empty one.
   */
  internal fun clearRows() { dataRows = emptyProtobufList() }
  internal fun addRows(rows: Iterable<zzia>) {
    // The shared empty list is unmodifiable, so the first addition copies it into a mutable list;
    // later calls find it modifiable and append directly.
    if (!dataRows.isModifiable) dataRows = mutableCopy(dataRows)
    // Rows are appended in iteration order after any already present, and duplicates are kept.
    dataRows.addAll(rows)
  }
  fun zzo(): Boolean = starred
  fun zza(): Int = displayNameSource
  fun zzb(): Long = clientVersion
  override fun emptyBuilder() = zzhj()

  companion object {
    @JvmField val DEFAULT: Contact = register(Contact())
    @JvmStatic fun zzc() = zzhj()
    // Parses a serialized Contact, data rows included, with DEFAULT as the prototype.
    @JvmStatic fun zze(bytes: ByteArray?): Contact = parseFrom(DEFAULT, bytes)
  }
}

/** The builder of [Contact]. */
class zzhj : GeneratedMessageLite.Builder<Contact, zzhj>(Contact.DEFAULT) {
  fun zzh(value: Boolean) = apply { copyOnWrite(); instance.starred = value }
  fun zzf(value: Int) = apply { copyOnWrite(); instance.displayNameSource = value }
  fun zzd(value: String) = apply { copyOnWrite(); instance.accountName = value }
  fun zze(value: String) = apply { copyOnWrite(); instance.sourceId = value }
  fun zzg(value: Long) = apply { copyOnWrite(); instance.clientVersion = value }
  /**
   * zza, zzj and zzi read the builder's current instance without copyOnWrite, so they see every
   * change made so far.
   */
  fun zza(): Long = instance.clientVersion
  fun zzj(): Boolean = instance.starred
  /**
   * Returns the instance's own list. A reference taken here goes stale once a setter copies the
   * instance or zzc and zzb replace the list.
   */
  fun zzi(): List<zzia> = instance.dataRows
  /**
   * To replace all rows, call zzc and then zzb with the new rows; zzb on its own appends to the
   * rows already there.
   */
  fun zzc() = apply { copyOnWrite(); instance.clearRows() }
  fun zzb(rows: Iterable<zzia>) = apply { copyOnWrite(); instance.addRows(rows) }
}

/** One data row of a raw contact: its kind, ids, primary flags and the row of that kind. */
class zzia : LiteProtoMessage<zzia, zzhw>("kind", INT32, "rawContactId", INT64, "dataId", INT64, "primary", BOOL, "superPrimary", BOOL, "name", MESSAGE, "phone", MESSAGE, "email", MESSAGE, "nickname", MESSAGE, "photo", MESSAGE, "generic", MESSAGE, "postal", MESSAGE, "organization", MESSAGE, "event", MESSAGE, "note", MESSAGE) {
  /**
   * Ordinal of a zzhz constant, set through zzp of the builder.
   */
  internal var kind: Int = 0
  internal var rawContactId: Long = 0L
  internal var dataId: Long = 0L
  internal var primary: Boolean = false
  internal var superPrimary: Boolean = false
  /**
   * Nothing here ties kind to these row fields: a builder may set any number of them, whatever the
   * kind.
   */
  internal var generic: zzhe? = null
  internal var email: zzid? = null
  internal var event: zzig? = null
  internal var name: zzij? = null
  internal var nickname: zzim? = null
  internal var note: zzip? = null
  internal var organization: zzis? = null
  internal var phone: zziw? = null
  internal var photo: zziz? = null
  internal var postal: zzjc? = null
  /**
   * Indexes zzhz.entries by the stored ordinal. Kind 2 gives zzhz.zzc, the phone number kind, and
   * a kind outside 0 to 10 throws IndexOutOfBoundsException.
   */
  fun zzs(): zzhz = zzhz.entries[kind]
  override fun emptyBuilder() = zzhw()

  companion object {
    @JvmField val DEFAULT: zzia = register(zzia())
    @JvmStatic fun zza() = zzhw()
  }
}

/** The builder of [zzia]. */
class zzhw : GeneratedMessageLite.Builder<zzia, zzhw>(zzia.DEFAULT) {
  fun zzn(value: Long) = apply { copyOnWrite(); instance.rawContactId = value }
  fun zzo(value: Long) = apply { copyOnWrite(); instance.dataId = value }
  fun zze(value: Boolean) = apply { copyOnWrite(); instance.primary = value }
  fun zzf(value: Boolean) = apply { copyOnWrite(); instance.superPrimary = value }
  /**
   * Stores the ordinal, so zzhz.zzh, the postal address kind, is written as 7.
   */
  fun zzp(kind: zzhz) = apply { copyOnWrite(); instance.kind = kind.ordinal }
  /** Clears the data id, which changes when a row is rewritten without a change. */
  fun zza() = apply { copyOnWrite(); instance.dataId = 0L }
  /**
   * Each row setter builds its argument at once and overwrites any row set earlier in that field.
   */
  fun zzb(value: zzhe.Builder) = apply { copyOnWrite(); instance.generic = value.build() }
  fun zzc(value: zzid.Builder) = apply { copyOnWrite(); instance.email = value.build() }
  fun zzd(value: zzig.Builder) = apply { copyOnWrite(); instance.event = value.build() }
  fun zzg(value: zzij.Builder) = apply { copyOnWrite(); instance.name = value.build() }
  fun zzh(value: zzim.Builder) = apply { copyOnWrite(); instance.nickname = value.build() }
  fun zzi(value: zzip.Builder) = apply { copyOnWrite(); instance.note = value.build() }
  fun zzj(value: zzis.Builder) = apply { copyOnWrite(); instance.organization = value.build() }
  fun zzk(value: zziw.Builder) = apply { copyOnWrite(); instance.phone = value.build() }
  fun zzl(value: zziz.Builder) = apply { copyOnWrite(); instance.photo = value.build() }
  fun zzm(value: zzjc.Builder) = apply { copyOnWrite(); instance.postal = value.build() }
}

/** A structured name row. */
class zzij : LiteProtoMessage<zzij, zzij.Builder>("displayName", STRING, "givenName", STRING, "familyName", STRING, "middleName", STRING, "phoneticFamilyName", STRING, "phoneticGivenName", STRING, "phoneticMiddleName", STRING, "prefix", STRING, "suffix", STRING) {
  internal var displayName: String = ""
  internal var givenName: String = ""
  internal var familyName: String = ""
  internal var middleName: String = ""
  internal var phoneticFamilyName: String = ""
  internal var phoneticGivenName: String = ""
  internal var phoneticMiddleName: String = ""
  internal var prefix: String = ""
  internal var suffix: String = ""
  override fun emptyBuilder() = zzij.Builder()

  /**
   * Nested builder that takes DEFAULT from the companion, in the same pattern as the row builders
   * below.
   */
  class Builder : GeneratedMessageLite.Builder<zzij, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.displayName = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.givenName = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.familyName = value }
    fun zzd(value: String) = apply { copyOnWrite(); instance.middleName = value }
    fun zze(value: String) = apply { copyOnWrite(); instance.phoneticFamilyName = value }
    fun zzf(value: String) = apply { copyOnWrite(); instance.phoneticGivenName = value }
    fun zzg(value: String) = apply { copyOnWrite(); instance.phoneticMiddleName = value }
    fun zzh(value: String) = apply { copyOnWrite(); instance.prefix = value }
    fun zzi(value: String) = apply { copyOnWrite(); instance.suffix = value }
  }

  companion object {
    @JvmField val DEFAULT: zzij = register(zzij())
    @JvmStatic fun zza() = zzij.Builder()
  }
}

/** An email row. */
class zzid : LiteProtoMessage<zzid, zzid.Builder>("address", STRING, "label", STRING, "type", INT32) {
  internal var address: String = ""
  internal var label: String = ""
  /**
   * type is a plain Int with no enum mapping in this code.
   */
  internal var type: Int = 0
  override fun emptyBuilder() = zzid.Builder()

  class Builder : GeneratedMessageLite.Builder<zzid, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.address = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.label = value }
    fun zzc(value: Int) = apply { copyOnWrite(); instance.type = value }
  }

  companion object {
    @JvmField val DEFAULT: zzid = register(zzid())
    @JvmStatic fun zza() = zzid.Builder()
  }
}

/** An event row. */
class zzig : LiteProtoMessage<zzig, zzig.Builder>("type", INT32, "startDate", STRING, "label", STRING) {
  internal var type: Int = 0
  /**
   * startDate is kept as text and is not parsed into a date.
   */
  internal var startDate: String = ""
  internal var label: String = ""
  override fun emptyBuilder() = zzig.Builder()

  class Builder : GeneratedMessageLite.Builder<zzig, Builder>(DEFAULT) {
    fun zza(value: Int) = apply { copyOnWrite(); instance.type = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.startDate = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.label = value }
  }

  companion object {
    @JvmField val DEFAULT: zzig = register(zzig())
    @JvmStatic fun zza() = zzig.Builder()
  }
}

/** A nickname row. */
class zzim : LiteProtoMessage<zzim, zzim.Builder>("name", STRING) {
  internal var name: String = ""
  override fun emptyBuilder() = zzim.Builder()

  class Builder : GeneratedMessageLite.Builder<zzim, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.name = value }
  }

  companion object {
    @JvmField val DEFAULT: zzim = register(zzim())
    @JvmStatic fun zza() = zzim.Builder()
  }
}

/** A note row. */
class zzip : LiteProtoMessage<zzip, zzip.Builder>("note", STRING) {
  internal var note: String = ""
  override fun emptyBuilder() = zzip.Builder()

  class Builder : GeneratedMessageLite.Builder<zzip, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.note = value }
  }

  companion object {
    @JvmField val DEFAULT: zzip = register(zzip())
    @JvmStatic fun zza() = zzip.Builder()
  }
}

/** An organization row. */
class zzis : LiteProtoMessage<zzis, zzis.Builder>("label", STRING, "phoneticName", STRING, "title", STRING, "type", INT32, "company", STRING) {
  internal var label: String = ""
  internal var phoneticName: String = ""
  internal var title: String = ""
  internal var type: Int = 0
  internal var company: String = ""
  override fun emptyBuilder() = zzis.Builder()

  class Builder : GeneratedMessageLite.Builder<zzis, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.label = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.phoneticName = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.title = value }
    fun zzd(value: Int) = apply { copyOnWrite(); instance.type = value }
    fun zze(value: String) = apply { copyOnWrite(); instance.company = value }
  }

  companion object {
    @JvmField val DEFAULT: zzis = register(zzis())
    @JvmStatic fun zza() = zzis.Builder()
  }
}

/** A phone number row. */
class zziw : LiteProtoMessage<zziw, zziw.Builder>("label", STRING, "normalizedNumber", STRING, "number", STRING, "type", INT32) {
  internal var label: String = ""
  internal var normalizedNumber: String = ""
  internal var number: String = ""
  internal var type: Int = 0
  override fun emptyBuilder() = zziw.Builder()

  class Builder : GeneratedMessageLite.Builder<zziw, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.label = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.normalizedNumber = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.number = value }
    fun zzd(value: Int) = apply { copyOnWrite(); instance.type = value }
  }

  companion object {
    @JvmField val DEFAULT: zziw = register(zziw())
    @JvmStatic fun zza() = zziw.Builder()
  }
}

/** A photo row: the 1-based positions of the photo and of its thumbnail among the contact item's assets. */
class zziz : LiteProtoMessage<zziz, zziz.Builder>("thumbnailIndex", INT32, "photoIndex", INT32) {
  /**
   * For example, photoIndex 2 and thumbnailIndex 3 name the second and third assets; the default 0
   * names no position under 1-based counting.
   */
  internal var thumbnailIndex: Int = 0
  internal var photoIndex: Int = 0
  override fun emptyBuilder() = zziz.Builder()

  class Builder : GeneratedMessageLite.Builder<zziz, Builder>(DEFAULT) {
    fun zza(value: Int) = apply { copyOnWrite(); instance.thumbnailIndex = value }
    fun zzb(value: Int) = apply { copyOnWrite(); instance.photoIndex = value }
  }

  companion object {
    @JvmField val DEFAULT: zziz = register(zziz())
    @JvmStatic fun zza() = zziz.Builder()
  }
}

/** A postal address row. */
class zzjc : LiteProtoMessage<zzjc, zzjc.Builder>("country", STRING, "label", STRING, "neighborhood", STRING, "formattedAddress", STRING, "poBox", STRING, "postCode", STRING, "type", INT32, "region", STRING, "street", STRING, "city", STRING) {
  internal var country: String = ""
  internal var label: String = ""
  internal var neighborhood: String = ""
  internal var formattedAddress: String = ""
  internal var poBox: String = ""
  internal var postCode: String = ""
  /**
   * type is the only field of the address that is not a String.
   */
  internal var type: Int = 0
  internal var region: String = ""
  internal var street: String = ""
  internal var city: String = ""
  override fun emptyBuilder() = zzjc.Builder()

  class Builder : GeneratedMessageLite.Builder<zzjc, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.country = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.label = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.neighborhood = value }
    fun zzd(value: String) = apply { copyOnWrite(); instance.formattedAddress = value }
    fun zze(value: String) = apply { copyOnWrite(); instance.poBox = value }
    fun zzf(value: String) = apply { copyOnWrite(); instance.postCode = value }
    fun zzg(value: Int) = apply { copyOnWrite(); instance.type = value }
    fun zzh(value: String) = apply { copyOnWrite(); instance.region = value }
    fun zzi(value: String) = apply { copyOnWrite(); instance.street = value }
    fun zzj(value: String) = apply { copyOnWrite(); instance.city = value }
  }

  companion object {
    @JvmField val DEFAULT: zzjc = register(zzjc())
    @JvmStatic fun zza() = zzjc.Builder()
  }
}

/** The details of one contacts sync run: start time, status and type. */
class zzgkn : LiteProtoMessage<zzgkn, zzgkn.Builder>("startTime", INT64, "status", INT32, "syncType", INT32) {
  internal var startTime: Long = 0L
  internal var status: Int = 0
  internal var syncType: Int = 0
  override fun emptyBuilder() = zzgkn.Builder()

  class Builder : GeneratedMessageLite.Builder<zzgkn, Builder>(DEFAULT) {
    fun zza(value: Long) = apply { copyOnWrite(); instance.startTime = value }
    // Stores the ordinal of the given constant, so reordering zzhdk's constants changes the number
    // written.
    fun zzb(status: zzhdk) = apply { copyOnWrite(); instance.status = status.ordinal }
    // Stores the ordinal of the given constant, so reordering zzhdn's constants changes the number
    // written.
    fun zzc(type: zzhdn) = apply { copyOnWrite(); instance.syncType = type.ordinal }
  }

  companion object {
    @JvmField val DEFAULT: zzgkn = register(zzgkn())
    @JvmStatic fun zza() = zzgkn.Builder()
  }
}

/** The contacts sync status event: the details of the run. */
class zzgni : LiteProtoMessage<zzgni, zzgni.Builder>("details", MESSAGE) {
  internal var details: zzgkn? = null
  override fun emptyBuilder() = zzgni.Builder()

  class Builder : GeneratedMessageLite.Builder<zzgni, Builder>(DEFAULT) {
    // Builds the details at call time, so a later change to that zzgkn.Builder does not show in
    // this event.
    fun zza(details: zzgkn.Builder) = apply { copyOnWrite(); instance.details = details.build() }
  }

  companion object {
    @JvmField val DEFAULT: zzgni = register(zzgni())
    @JvmStatic fun zza() = zzgni.Builder()
  }
}

/** A row of a custom MIME type (one the contacts sources declare). */
class zzhe : LiteProtoMessage<zzhe, zzhe.Builder>("data2", STRING, "data4", STRING, "data5", STRING, "label", STRING, "mimeType", STRING, "userId", STRING) {
  /**
   * data2, data4 and data5 are plain strings with no type-specific handling here; mimeType records
   * which custom type the row holds.
   */
  internal var data2: String = ""
  internal var data4: String = ""
  internal var data5: String = ""
  internal var label: String = ""
  internal var mimeType: String = ""
  internal var userId: String = ""
  override fun emptyBuilder() = zzhe.Builder()

  class Builder : GeneratedMessageLite.Builder<zzhe, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.data2 = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.data4 = value }
    fun zzc(value: String) = apply { copyOnWrite(); instance.data5 = value }
    fun zzd(value: String) = apply { copyOnWrite(); instance.label = value }
    fun zze(value: String) = apply { copyOnWrite(); instance.mimeType = value }
    fun zzf(value: String) = apply { copyOnWrite(); instance.userId = value }
  }

  companion object {
    /**
     * Prototype for zzhe.Builder, whose built rows zzb of zzhw places in the generic field of a
     * zzia row.
     */
    @JvmField val DEFAULT: zzhe = register(zzhe())
    @JvmStatic fun zza() = zzhe.Builder()
  }
}
