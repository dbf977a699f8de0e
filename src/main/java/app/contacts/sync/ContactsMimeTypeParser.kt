package app.contacts.sync

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.gms.internal.wear_companion.zzbyr
import org.xmlpull.v1.XmlPullParser

/**
 * The custom contact data MIME types that the phone's contacts sync adapters declare in their
 * `android.provider.CONTACTS_STRUCTURE` meta-data (`ContactsDataKind` elements): rows of these
 * types are synced as custom rows.
 */
class ContactsMimeTypeParser(private val context: Context) : zzbyr {
  override fun zzb(): Set<String> {
    val packageManager = context.packageManager
    val mimeTypes = linkedSetOf<String>()
    val adapters = packageManager.queryIntentServices(Intent(SYNC_ADAPTER_ACTION), PackageManager.GET_META_DATA)
    for (adapter in adapters) {
      val parser = adapter.serviceInfo?.loadXmlMetaData(packageManager, CONTACTS_STRUCTURE) ?: continue
      parser.use {
        while (it.next() != XmlPullParser.END_DOCUMENT) {
          if (it.eventType == XmlPullParser.START_TAG && it.name == "ContactsDataKind") {
            it.getAttributeValue(ANDROID_NAMESPACE, "mimeType")?.let(mimeTypes::add)
          }
        }
      }
    }
    return mimeTypes
  }

  private companion object {
    const val SYNC_ADAPTER_ACTION = "android.content.SyncAdapter"
    const val CONTACTS_STRUCTURE = "android.provider.CONTACTS_STRUCTURE"
    const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
  }
}
