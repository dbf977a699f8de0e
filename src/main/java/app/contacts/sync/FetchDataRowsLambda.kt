package app.contacts.sync

import kotlinx.coroutines.CoroutineScope

// Runs [block] on [reader]; the coroutine scope it is started in is not used.
internal class FetchDataRowsLambda(
    private val block: suspend (ContactDataCursor) -> Unit,
    private val reader: ContactDataCursor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until [block] finishes, and exceptions from it propagate to the caller.
        block(reader)
    }
}
