package app.contacts.sync

import android.database.Cursor
import com.google.android.gms.internal.wear_companion.zzbyn
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

// ContactRecordCursor — zzbyn implementation backed by a cursor of contacts deleted since a given point
class ContactRecordCursor(
    val cursor: Cursor,
    private val idColumn: Int,
    private val versionColumn: Int,
) : zzbyn {

    override fun zza(): Int = cursor.count

    /**
     * The index must be in 0 until zza(). zzb and zzc each reposition the cursor, so they can be
     * called for the same row in either order.
     */
    override fun zzb(index: Int): Long {
        cursor.moveToPosition(index)
        return cursor.getLong(idColumn)
    }

    override fun zzc(index: Int): Long {
        cursor.moveToPosition(index)
        return cursor.getLong(versionColumn)
    }

    /**
     * The cursor is closed once block returns or throws, so no reads are possible afterwards.
     */
    override fun zzd(block: (zzbyn, Continuation<Unit>) -> Any?) {
        // Run the block blocking the current thread, cursor closed afterwards
        cursor.use {
            runBlocking { block(this@ContactRecordCursor) }
        }
    }
}
