/*
 * Accepts an int only when ConfigurationResult.forNumber finds a constant for it; ModeSetting
 * passes this single instance in the message info for its mode field.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.ConfigurationResult;
import com.google.protobuf.Internal.EnumVerifier;

final class ModeVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new ModeVerifier();

   @Override
   public final boolean isInRange(int number) {
      return ConfigurationResult.forNumber(number) != null;
   }

   private ModeVerifier() {
   }
}
