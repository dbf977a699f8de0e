/*
 * Turns each item of a counted collection into contact data rows by passing it to a new
 * ContactDataRowWriter, which collects its output in the shared photos and dataRows lists.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbym
import com.google.android.gms.internal.wear_companion.zzbys
import com.google.android.gms.internal.wear_companion.zzia
import com.google.android.gms.internal.wear_companion.zzhj

// Visits every data row of a contact with a [ContactDataRowWriter].
internal class AddDataRowsLambda(
    private val syncer: ContactsSyncer,
    private val rawContact: zzhj,
    private val photos: MutableList<ByteArray>,
    private val dataRows: MutableList<zzia>,
) : suspend (zzbys) -> Unit {

    override suspend fun invoke(counted: zzbys) {
        val count = counted.zza()
        for (i in 0 until count) {
            // The cast throws ClassCastException if an element is not a zzbym.
            val item = counted.zzb(i) as zzbym
            // Each writer gets the same lists, so rows and photo indexes keep adding up in index
            // order across items.
            val listener = ContactDataRowWriter(syncer, rawContact, photos, dataRows)
            item.accept(listener)
        }
    }
}
