package com.google.android.gms.internal.wear_companion

/** Edits a [CounterEvent]'s builder in place: its setup dimensions are read and replaced, then built. */
class CounterEventDsl private constructor(private val builder: CounterEvent.Builder) {
    var setup: SetupInfo
        get() = builder.setup
        set(value) {
            builder.setup = value
        }

    fun build(): CounterEvent = builder.build()

    companion object {
        fun wrap(builder: CounterEvent.Builder) = CounterEventDsl(builder)
    }
}
