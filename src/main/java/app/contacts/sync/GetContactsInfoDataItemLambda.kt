package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzapt

// Returns the received data item unchanged.
internal class GetContactsInfoDataItemLambda : suspend (zzapt) -> zzapt {

    override suspend fun invoke(item: zzapt): zzapt {
        // The caller gets the same instance back, not a copy.
        return item
    }
}
