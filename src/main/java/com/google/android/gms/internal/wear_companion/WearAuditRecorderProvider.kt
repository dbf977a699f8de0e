/*
 * A Dagger factory that creates a new WearAuditRecorder on each get call, using a writer from the
 * injected provider.
 */
package com.google.android.gms.internal.wear_companion

/** Provides a [WearAuditRecorder]. */
internal class WearAuditRecorderProvider(
    private val recorderFactory: AuditModule,
    private val dataClientWriterProvider: javax.inject.Provider<DataClientWriter>,
) : dagger.internal.Factory<WearAuditRecorder> {
    /** Provides a [WearAuditRecorder]. */
    override fun get(): WearAuditRecorder {
        val dataClientWriter = dataClientWriterProvider.get()
        // Every recorder starts in the SETTINGS flow context; setListener can change it later.
        return WearAuditRecorder(dataClientWriter, FlowContext.SETTINGS)
    }
}
