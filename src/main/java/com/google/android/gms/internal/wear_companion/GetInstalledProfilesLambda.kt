/*
 * Suspend callback that parses a non-null snapshot into watch profiles and stores the list, which
 * may be null, in the shared ref.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Ref

internal class GetInstalledProfilesLambda(
    private val resultRef: Ref.ObjectRef<List<esim.WatchProfile>?>,
    private val communicator: EsimCommunicatorImpl
) {
    public suspend operator fun invoke(snapshot: DataItemSnapshot?) {
        snapshot ?: return
        val result = communicator.getWatchProfiles(snapshot)
        resultRef.element = result
    }
}
