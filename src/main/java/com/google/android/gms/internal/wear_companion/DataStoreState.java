package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/**
 * The setup state kept in setupstate.pb: one entry per watch MAC address (field 1, a map from the
 * address to that watch's setup state).
 */
public final class DataStoreState extends GeneratedMessageLite<DataStoreState, DataStoreStateBuilderInput>
    implements MessageLiteOrBuilder {
  static final DataStoreState DEFAULT_INSTANCE = new DataStoreState();
  private static volatile Parser<DataStoreState> parser;

  private MapFieldLite<String, String> macAddressToSetupStates_ = MapFieldLite.emptyMapField();

  private static final class MacAddressToSetupStatesDefaultEntryHolder {
    static final MapEntryLite<String, String> defaultEntry =
        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
  }

  private DataStoreState() {}

  public static DataStoreState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DataStoreStateBuilderInput newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public Map<String, String> getMacAddressToSetupStatesMap() {
    return Collections.unmodifiableMap(macAddressToSetupStates_);
  }

  Map<String, String> getMutableMacAddressToSetupStatesMap() {
    if (!macAddressToSetupStates_.isMutable()) {
      macAddressToSetupStates_ = macAddressToSetupStates_.mutableCopy();
    }
    return macAddressToSetupStates_;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DataStoreState();
      case NEW_BUILDER:
        return new DataStoreStateBuilderInput(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012",
            new Object[] {"macAddressToSetupStates_", MacAddressToSetupStatesDefaultEntryHolder.defaultEntry});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DataStoreState> result = parser;
        if (result == null) {
          synchronized (DataStoreState.class) {
            result = parser;
            if (result == null) {
              result = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }
        return result;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(DataStoreState.class, DEFAULT_INSTANCE);
  }
}
