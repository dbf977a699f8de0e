/*
 * Wraps the given builder in a new ConfigBuilder on each call.
 */
package com.google.android.gms.internal.wear_companion

class SetupStepFactory3 {
    fun createSetupStep(builder: ProtoBuilderWithFields): ConfigBuilder {
        return ConfigBuilder(builder)
    }
}
