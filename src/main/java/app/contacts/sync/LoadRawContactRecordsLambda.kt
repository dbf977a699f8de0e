package app.contacts.sync

import kotlinx.coroutines.CoroutineScope

// Runs the loadRawContactRecords block with the raw contact rows.
class LoadRawContactRecordsLambda(
    private val block: suspend (ContactCursorRows) -> Unit,
    private val rows: ContactCursorRows,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused. block runs in the caller's coroutine with the rows fixed at
     * construction.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = block(rows)
}
