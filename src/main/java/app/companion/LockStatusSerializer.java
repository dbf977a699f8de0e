/*
 * Guava Function that turns a WatchSetting message into its protobuf wire bytes through
 * toByteArray. An argument of another type fails with ClassCastException, and a null argument
 * fails with NullPointerException.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.LockStatusApi;
import com.google.protobuf.AbstractMessageLite;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;
import com.google.common.base.Function;

public final class LockStatusSerializer implements Function {
   @Override
   public final Object apply(Object wrapper) {
      AbstractMessageLite message = (WatchSetting)wrapper;
      WatchSpecificSetting<WatchSetting> setting = LockStatusApi.SETTING_LOCK_STATUS;
      return message.toByteArray();
   }
}
