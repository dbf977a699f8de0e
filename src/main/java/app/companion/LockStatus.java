package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LockStatus extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   static final LockStatus DEFAULT_INSTANCE = new LockStatus();

   static {
      GeneratedMessageLite.registerDefaultInstance(LockStatus.class, DEFAULT_INSTANCE);
   }

   private LockStatus() {
   }

   public static LockStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      switch (LockStatusMethodMap.ordinals[methodToInvoke.ordinal()]) {
         case 1:
            return new LockStatus();
         case 2:
            return new LockStatusBuilder(null);
         case 3:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Parser parser = LockStatus.parser;
            if (parser == null) {
               synchronized(LockStatus.class) {
                  parser = LockStatus.parser;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     LockStatus.parser = parser;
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
