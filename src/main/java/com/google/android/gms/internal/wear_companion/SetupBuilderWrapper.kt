/*
 * Exposes a CounterEventBuilder's setup and value fields through getters and setters, and builds a
 * CounterEvent from it; instances come only from wrapBuilder. The setters change the wrapped
 * builder, so build reflects every earlier set.
 */
package com.google.android.gms.internal.wear_companion

public class SetupBuilderWrapper
private constructor(private val builder: CounterEventBuilder) {

    fun getSetup(): SetupInfo = builder.setup

    /** Builds a [CounterEvent] from the current state of this [SetupBuilderWrapper]. */
    fun build(): CounterEvent = builder.build()

    public fun setValue(value: SetupValue) {
        builder.value = value
    }

    public fun setSetup(value: SetupInfo) {
        builder.setup = value
    }

    public companion object SetupBuilderFactory {
        public fun wrapBuilder(builder: CounterEventBuilder): SetupBuilderWrapper =
            SetupBuilderWrapper(builder)
    }
}
