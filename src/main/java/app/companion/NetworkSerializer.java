/*
 * Converts a WatchSettingList to its protobuf wire bytes; any other input type fails the cast with
 * ClassCastException.
 */
package app.companion;

import com.google.common.base.Function;
import com.google.protobuf.AbstractMessageLite;

/** Converts WatchSettingList to a byte array. */
public final class NetworkSerializer implements Function {
  @Override
  public final Object apply(Object watchSettingList) {
    AbstractMessageLite message = (WatchSettingList) watchSettingList;
    com.google.android.libraries.wear.protogen.s_2 setting = WatchSettingListSetting.setting;
    return message.toByteArray();
  }
}
