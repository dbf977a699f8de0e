package app.companion;

import com.google.android.clockwork.api.common.settings.ConfigurationResult;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ModeSetting extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   static final ModeSetting DEFAULT_INSTANCE = new ModeSetting();
   private int bitField0;
   private int mode;

   static {
      GeneratedMessageLite.registerDefaultInstance(ModeSetting.class, DEFAULT_INSTANCE);
   }

   private ModeSetting() {
   }

   public static ModeSetting fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public final ConfigurationResult getMode() {
      ConfigurationResult result = ConfigurationResult.forNumber(this.mode);
      return result == null ? ConfigurationResult.UNKNOWN : result;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      switch (ModeSettingMethodMap.ordinals[methodToInvoke.ordinal()]) {
         case 1:
            return new ModeSetting();
         case 2:
            return new ModeSettingBuilder(null);
         case 3:
            Object[] objects = new Object[]{"bitField0", "mode", ModeVerifier.INSTANCE};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Parser parser = ModeSetting.parser;
            if (parser == null) {
               synchronized(ModeSetting.class) {
                  parser = ModeSetting.parser;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     ModeSetting.parser = parser;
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
