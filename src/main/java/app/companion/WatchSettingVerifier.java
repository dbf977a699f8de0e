package app.companion;

import com.google.android.clockwork.api.common.settings.LockType;
import com.google.protobuf.Internal.EnumVerifier;

/** Accepts the numbers of a LockType, the mode field of a WatchSetting. */
final class WatchSettingVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new WatchSettingVerifier();

   @Override
   public boolean isInRange(int number) {
      return LockType.forNumber(number) != null;
   }

   private WatchSettingVerifier() {
   }
}
