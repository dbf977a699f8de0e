package app.companion;

import com.google.android.clockwork.api.common.settings.LockType;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class WatchSetting extends GeneratedMessageLite<WatchSetting, WatchSettingBuilder> implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   static final WatchSetting DEFAULT_INSTANCE = new WatchSetting();
   private int bitField0;
   private int mode;

   static {
      GeneratedMessageLite.registerDefaultInstance(WatchSetting.class, DEFAULT_INSTANCE);
   }

   private WatchSetting() {
   }

   public static WatchSetting fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public final LockType getMode() {
      LockType result = LockType.forNumber(this.mode);
      return result == null ? LockType.UNKNOWN : result;
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      switch (LockStatusMethodMap.ordinals[methodToInvoke.ordinal()]) {
         case 1:
            return new WatchSetting();
         case 2:
            return new WatchSettingBuilder(null);
         case 3:
            Object[] objects = new Object[]{"bitField0", "mode", WatchSettingVerifier.INSTANCE};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Parser parser = WatchSetting.parser;
            if (parser == null) {
               synchronized(WatchSetting.class) {
                  parser = WatchSetting.parser;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     WatchSetting.parser = parser;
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
