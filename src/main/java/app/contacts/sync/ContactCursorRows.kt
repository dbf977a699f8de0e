/*
 * Reads contact rows from a Cursor by position, using column indexes fixed at construction, and
 * builds one zzbxz per row. zzc runs a block with this object inside runBlocking and closes the
 * cursor afterwards.
 */
package app.contacts.sync

import android.database.Cursor
import com.google.android.gms.internal.wear_companion.zzbxz
import com.google.android.gms.internal.wear_companion.zzbys
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

class ContactCursorRows internal constructor(
  private val cursor: Cursor,
  private val idIndex: Int,
  private val starredIndex: Int,
  private val rawIdIndex: Int,
  private val displayNameIndex: Int,
  private val accountNameIndex: Int,
  private val accountTypeIndex: Int,
  private val lookupKeyIndex: Int,
) : zzbys {
  override fun zza(): Int = cursor.count

  override fun zzb(position: Int): Any {
    // Fails with IllegalArgumentException when the position is outside the cursor, for example
    // position 5 when the count is 5.
    require(cursor.moveToPosition(position)) {
      "Couldn't move to row $position count is ${cursor.count}"
    }
    val id = cursor.getLong(idIndex)
    // Starred is true only when the column holds exactly 1.
    return zzbxz(id, (cursor.getInt(starredIndex) == 1), cursor.getInt(rawIdIndex),
      cursor.getInt(displayNameIndex), cursor.getString(accountNameIndex),
      cursor.getString(accountTypeIndex), cursor.getString(lookupKeyIndex))
  }

  override fun zzc(block: (zzbys, Continuation<Unit>) -> Any?) {
    cursor.use { runBlocking { block(this@ContactCursorRows) } }
  }
}
