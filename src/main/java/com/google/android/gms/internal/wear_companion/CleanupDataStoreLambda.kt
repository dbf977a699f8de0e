/*
 * Builds a new DataStoreState from the given one after calling removeMacAddress with storeName on
 * the builder's macAddressStates.
 */
package com.google.android.gms.internal.wear_companion

// State update run by SetupStateImpl.cleanupDataStore.
internal class CleanupDataStoreLambda(private val storeName: String) : suspend (DataStoreState) -> DataStoreState {
  override suspend fun invoke(state: DataStoreState): DataStoreState {
    val stateBuilder = SetupStateBuilderWrapper.build(state.toBuilder());
    val macAddressStates = stateBuilder.macAddressStates;
    // The with scope makes stateBuilder the receiver that removeMacAddress needs.
    with(stateBuilder) { macAddressStates.removeMacAddress(storeName) };
    return stateBuilder.build();
  }
}
