package com.google.android.gms.internal.wear_companion

/** Wrapper around [DataStoreStateBuilderInput]. */
class SetupStateBuilderWrapper private constructor(private val builder: DataStoreStateBuilderInput) {
    /** Builds the [DataStoreState]. */
    fun build(): DataStoreState {
        // Cast because the builder's build() result is typed more generally.
        return builder.build() as DataStoreState
    }

    /** Gets the [MacAddressStates], which is a wrapper around a [MutableMap]. */
    val macAddressStates: MacAddressStates
        get() {
            // A new wrapper around the builder's map on each read, so changes through it go to the
            // builder.
            return MacAddressStates(builder.macAddressToSetupStatesMap)
        }

    /** Removes a MAC address from the [MacAddressStates]. */
    fun MacAddressStates.removeMacAddress(key: String) {
        builder.removeMacAddress(key)
    }

    /** Creates instances of [SetupStateBuilderWrapper] by wrapping [DataStoreStateBuilderInput]s. */
    companion object SetupStateBuilderFactory {
        /** Creates a [SetupStateBuilderWrapper] from a [DataStoreStateBuilderInput]. */
        fun build(builder: DataStoreStateBuilderInput): SetupStateBuilderWrapper =
            SetupStateBuilderWrapper(builder)
    }
}
