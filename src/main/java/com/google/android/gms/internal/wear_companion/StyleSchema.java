package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A watch face's user style schema: field 1 its settings, one category each.
 */
public final class StyleSchema extends GeneratedMessageLite<StyleSchema, StyleSchema.Builder>
    implements MessageLiteOrBuilder {
  static final StyleSchema DEFAULT_INSTANCE = new StyleSchema();
  private static volatile Parser<StyleSchema> parser;

  private Internal.ProtobufList<UserStyleCategoryProto> userStyleCategories_ = emptyProtobufList();

  private StyleSchema() {}

  public static StyleSchema getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public List<UserStyleCategoryProto> getUserStyleCategoriesOrBuilderList() {
    return userStyleCategories_;
  }

  /** Builder of {@link StyleSchema}. */
  public static final class Builder extends GeneratedMessageLite.Builder<StyleSchema, Builder> {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addAllUserStyleCategories(Iterable<? extends UserStyleCategoryProto> values) {
      copyOnWrite();
      if (!instance.userStyleCategories_.isModifiable()) {
        instance.userStyleCategories_ = mutableCopy(instance.userStyleCategories_);
      }
      for (UserStyleCategoryProto value : values) {
        instance.userStyleCategories_.add(value);
      }
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new StyleSchema();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
            new Object[] {"userStyleCategories_", UserStyleCategoryProto.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<StyleSchema> result = parser;
        if (result == null) {
          synchronized (StyleSchema.class) {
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
    GeneratedMessageLite.registerDefaultInstance(StyleSchema.class, DEFAULT_INSTANCE);
  }
}
