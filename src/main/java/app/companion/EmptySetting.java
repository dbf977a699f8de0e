package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptySetting extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   static final EmptySetting DEFAULT_INSTANCE = new EmptySetting();

   static {
      GeneratedMessageLite.registerDefaultInstance(EmptySetting.class, DEFAULT_INSTANCE);
   }

   private EmptySetting() {
   }

   public static EmptySetting getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      switch (EmptySettingMethodMap.ordinals[methodToInvoke.ordinal()]) {
         case 1:
            return new EmptySetting();
         case 2:
            return new EmptySettingBuilder(null);
         case 3:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Parser parser = EmptySetting.parser;
            if (parser == null) {
               synchronized(EmptySetting.class) {
                  parser = EmptySetting.parser;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     EmptySetting.parser = parser;
                  }
               }
            }

            return parser;
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
