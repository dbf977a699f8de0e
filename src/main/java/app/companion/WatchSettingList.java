package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.Internal.ListAdapter.Converter;
import com.google.protobuf.Internal.ListAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class WatchSettingList extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   private static final Converter factory = new WatchSettingConverter();
   static final WatchSettingList DEFAULT_INSTANCE = new WatchSettingList();
   private IntList settings = GeneratedMessageLite.emptyIntList();

   static {
      GeneratedMessageLite.registerDefaultInstance(WatchSettingList.class, DEFAULT_INSTANCE);
   }

   private WatchSettingList() {
   }

   public static WatchSettingList fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
      return (WatchSettingList)parseFrom(DEFAULT_INSTANCE, bytes);
   }

   // Dispatches the proto runtime's method kinds.
   @Override
   protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      switch (WatchSettingListMethodMap.ordinals[methodToInvoke.ordinal()]) {
         case 1:
            return new WatchSettingList();
         case 2:
            return new WatchSettingListBuilder(null);
         case 3:
            Object[] objects = new Object[]{"settings", WatchSettingVerifier.INSTANCE};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001e", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Parser parser = WatchSettingList.parser;
            if (parser == null) {
               synchronized(WatchSettingList.class) {
                  parser = WatchSettingList.parser;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     WatchSettingList.parser = parser;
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

   public final List getSettings() {
      return new ListAdapter(this.settings, factory);
   }
}
