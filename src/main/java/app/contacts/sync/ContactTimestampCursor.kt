/*
 * Gives positional access to the id and timestamp columns of a Cursor. zzb and zzc each move the
 * cursor before reading, so they can be called in any order.
 */
package app.contacts.sync

import android.database.Cursor
import com.google.android.gms.internal.wear_companion.zzbyn
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

class ContactTimestampCursor internal constructor(
  private val cursor: Cursor,
  private val idIndex: Int,
  private val timestampIndex: Int
): zzbyn {
  override fun zza(): Int = cursor.count

  override fun zzb(position: Int): Long {
      cursor.moveToPosition(position)
      return cursor.getLong(idIndex)
  }

  override fun zzc(position: Int): Long {
      cursor.moveToPosition(position)
      return cursor.getLong(timestampIndex)
  }

  override fun zzd(block: (zzbyn, Continuation<Unit>) -> Any?) {
      // The cursor is closed once the block returns or throws, and runBlocking holds the calling
      // thread until then.
      cursor.use { runBlocking { ContactsReadLambda(block, this@ContactTimestampCursor) } }
  }
}
