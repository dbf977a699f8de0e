package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Map;

/** Builder of {@link DataStoreState}. */
public final class DataStoreStateBuilderInput
    extends GeneratedMessageLite.Builder<DataStoreState, DataStoreStateBuilderInput> {
  DataStoreStateBuilderInput(DataStoreState defaultInstance) {
    super(defaultInstance);
  }

  /** The setup states by MAC address; changes made through it go into this builder. */
  public Map<String, String> getMacAddressToSetupStatesMap() {
    copyOnWrite();
    return instance.getMutableMacAddressToSetupStatesMap();
  }

  public DataStoreStateBuilderInput removeMacAddress(String macAddress) {
    copyOnWrite();
    instance.getMutableMacAddressToSetupStatesMap().remove(macAddress);
    return this;
  }
}
