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
 * The complication states of the face being edited, as the watch sends them in an editing session:
 * field 1, a map from the slot id to its {@link ComplicationStateProto}.
 */
public final class zzaka extends GeneratedMessageLite<zzaka, zzaka.Builder>
    implements MessageLiteOrBuilder {
  static final zzaka DEFAULT_INSTANCE = new zzaka();
  private static volatile Parser<zzaka> parser;

  private MapFieldLite<Integer, ComplicationStateProto> states_ = MapFieldLite.emptyMapField();

  private static final class StatesDefaultEntryHolder {
    static final MapEntryLite<Integer, ComplicationStateProto> defaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE,
            ComplicationStateProto.getDefaultInstance());
  }

  private zzaka() {}

  public static zzaka getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Each slot's state, by slot id. */
  public Map<Integer, ComplicationStateProto> zzc() {
    return Collections.unmodifiableMap(states_);
  }

  /** Builder of {@link zzaka}. */
  public static final class Builder extends GeneratedMessageLite.Builder<zzaka, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new zzaka();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012",
            new Object[] {"states_", StatesDefaultEntryHolder.defaultEntry});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<zzaka> result = parser;
        if (result == null) {
          synchronized (zzaka.class) {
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
    GeneratedMessageLite.registerDefaultInstance(zzaka.class, DEFAULT_INSTANCE);
  }
}
