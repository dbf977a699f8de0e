/*
 * Defines a protobuf-lite message holding one string field, number 1, next to an int of presence
 * bits. The runtime drives it through dynamicMethod, which returns new instances, a builder, the
 * field layout, the shared default instance or a parser. parseFrom decodes bytes against the
 * default instance. The static block must run first so the default instance is registered before
 * any parse or builder use.
 */
package androidx.health.platform.client.proto;

public final class ChangesToken extends
    GeneratedMessageLite<ChangesToken, ChangesToken.Builder> implements
    z0_2 {

  private ChangesToken() {
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ChangesToken, Builder> implements
      z0_2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChangesToken();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "bitField0_",
            "changesToken_",
        };
        // The runtime resolves the names in objects against the declared fields.
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ChangesToken> parser = PARSER;
        // Double-checked locking: the volatile PARSER is read into a local, so at most one parser
        // is created even under concurrent calls.
        if (parser == null) {
          synchronized (ChangesToken.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ChangesToken>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // No required fields exist, so the message always reports itself initialized, and the
        // setter below stores nothing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached only for a MethodToInvoke value not handled above.
    throw new UnsupportedOperationException();
  }


  private static final ChangesToken DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ChangesToken();
    GeneratedMessageLite.registerDefaultInstance(
        ChangesToken.class, DEFAULT_INSTANCE);
  }

  // Both fields are reached by name through the message info above.
  private int bitField0_;
  public static final int CHANGES_TOKEN_FIELD_NUMBER = 1;
  /**
   * An unset token reads as an empty string, never null.
   */
  private String changesToken_ = "";

  public static ChangesToken parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }


  private static volatile Parser<ChangesToken> PARSER;

}
