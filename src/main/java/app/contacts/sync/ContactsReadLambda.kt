/*
 * Calls the given suspend listener once with the timestamp cursor wrapper.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbyn

internal suspend fun ContactsReadLambda(
  changeListener: suspend (zzbyn) -> Unit,
  contacts: ContactTimestampCursor
) {
  changeListener(contacts)
}
