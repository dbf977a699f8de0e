package com.google.android.gms.internal.wear_companion

/** Loads the drawable of [drawableImpl] and hands it, if any, to [resultHolder]. */
internal class RecyclableDrawableGetContinuation(
    private val resultHolder: StateStore,
    private val drawableImpl: RecyclableDrawableProvider,
) {
    suspend operator fun invoke() {
        val drawable = drawableImpl.getSuspend()
        // If getSuspend throws, this line is never reached and resultHolder is left unset.
        resultHolder.setValue(drawable.toOptional())
    }
}
