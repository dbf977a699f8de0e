/*
 * Defines a protobuf-lite message with two repeated fields of s1_2 elements, uids (number 1) and
 * clientIds (number 2). The Builder's batch-add methods forward to private methods on the message.
 * Before appending, those methods replace an unmodifiable list with a mutable copy. The getters
 * return the live internal lists. dynamicMethod serves instances, builders, the field layout and a
 * lazily created parser. The static block registers the default instance that parsing and
 * newBuilder rely on.
 */
package androidx.health.platform.client.proto;

import java.util.List;

public final class UidsAndClientIds extends
    GeneratedMessageLite<UidsAndClientIds, UidsAndClientIds.Builder> implements
    z0_2 {

  private UidsAndClientIds() {
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<UidsAndClientIds, Builder> implements
      z0_2 {
    // Construct using androidx.health.platform.client.proto.UidsAndClientIds.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * Returns the builder so calls can be chained; the copy-on-write of the list happens in the
     * message's private addAllUids.
     */
    public Builder addAllUids(
        Iterable<? extends s1_2> values) {
      j();
      ((UidsAndClientIds) b).addAllUids(values);
      return this;
    }

    /**
     * Same pattern as addAllUids, for field number 2.
     */
    public Builder addAllClientIds(
        Iterable<? extends s1_2> values) {
      j();
      ((UidsAndClientIds) b).addAllClientIds(values);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UidsAndClientIds();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // One name and element class per repeated field, listed in the same order as field numbers
        // 1 and 2.
        Object[] objects = new Object[] {
            "uids_",
            s1_2.class,
            "clientIds_",
            s1_2.class,
        };
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UidsAndClientIds> parser = PARSER;
        // Double-checked locking on the volatile PARSER ensures at most one parser is created,
        // even under concurrent calls.
        if (parser == null) {
          synchronized (UidsAndClientIds.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UidsAndClientIds>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // With no required fields, initialization always reports true.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Thrown for any MethodToInvoke value not handled above.
    throw new UnsupportedOperationException();
  }


  private static final UidsAndClientIds DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new UidsAndClientIds();
    GeneratedMessageLite.registerDefaultInstance(
        UidsAndClientIds.class, DEFAULT_INSTANCE);
  }

  public static final int UIDS_FIELD_NUMBER = 1;
  public static final int CLIENT_IDS_FIELD_NUMBER = 2;

  /**
   * Repeated field uids, field number 1.
   */
  private Internal.ProtobufList<s1_2> uids_ =GeneratedMessageLite.emptyProtobufList();
  /**
   * Repeated field client_ids, field number 2.
   */
  private Internal.ProtobufList<s1_2> clientIds_ =GeneratedMessageLite.emptyProtobufList();

  /**
   * Repeated field uids, field number 1.
   */

  public List<s1_2> getUidsList() {
    // No copy is made, so a caller sees later in-place additions. If ensureUidsIsMutable later
    // swaps in a copy, a reference held by the caller no longer sees new elements.
    return uids_;
  }


  private void ensureUidsIsMutable() {
    Internal.ProtobufList<s1_2> tmp = uids_;
    // A copy is made only when the list is unmodifiable. For example, the first add on the shared
    // empty list copies it, and later adds reuse that copy.
    if (!tmp.isModifiable()) {
      uids_ =GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void addAllUids(
      Iterable<? extends s1_2> values) {
    ensureUidsIsMutable();
    // Appends each element of values in iteration order after the existing ones.
    AbstractMessageLite.addAll(values, uids_);
  }

  /**
   * Repeated field client_ids, field number 2.
   */

  public List<s1_2> getClientIdsList() {
    // Returns the live list, with the same stale-reference caveat as getUidsList.
    return clientIds_;
  }


  private void ensureClientIdsIsMutable() {
    Internal.ProtobufList<s1_2> tmp = clientIds_;
    // Copy-on-write, as in ensureUidsIsMutable.
    if (!tmp.isModifiable()) {
      clientIds_ =GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void addAllClientIds(
      Iterable<? extends s1_2> values) {
    ensureClientIdsIsMutable();
    // Appends values in iteration order to the now-mutable clientIds_.
    AbstractMessageLite.addAll(values, clientIds_);
  }

  public static UidsAndClientIds parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    // Decoding runs against the registered default instance.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }


  public static UidsAndClientIds.Builder newBuilder() {
    // The only public way to get a Builder, whose constructor is private.
    return (UidsAndClientIds.Builder) DEFAULT_INSTANCE.o();
  }


  /**
   * Volatile so the double-checked read in GET_PARSER sees a fully built parser.
   */
  private static volatile Parser<UidsAndClientIds> PARSER;

}
