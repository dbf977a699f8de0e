package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Order matters in this sum: the given context overrides Main.immediate, and the new SupervisorJob
 * replaces the context's Job while staying its child.
 */
internal object CoroutineScopes {
    /**
     * Creates a general coroutine scope that will operate on the main thread by default.
     *
     * The scope uses a [SupervisorJob] that is a child of the context's [Job], so the failure of
     * one coroutine does not cancel the scope.
     */
    @SuppressLint("GlobalCoroutineDispatchers")
    fun createScope(context: CoroutineContext) =
        CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))
}
