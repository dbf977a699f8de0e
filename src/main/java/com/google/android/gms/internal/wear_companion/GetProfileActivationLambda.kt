/*
 * Suspend callback that parses a non-null snapshot into a ProfileActivation through the
 * communicator and stores it in the shared ref. A null snapshot leaves the ref untouched.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.ProfileActivation
import kotlin.jvm.internal.Ref

internal class GetProfileActivationLambda(
    private val resultRef: Ref.ObjectRef<ProfileActivation?>,
    private val communicator: EsimCommunicatorImpl
) {
    public suspend operator fun invoke(snapshot: DataItemSnapshot?) {
        snapshot ?: return
        val profileActivation = communicator.parseProfileActivation(snapshot)
        resultRef.element = profileActivation
    }
}
