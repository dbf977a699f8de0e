/*
 * Tells the protobuf runtime whether an int is a known BlockingStatus number by checking that
 * BlockingStatus.forNumber finds a constant; all callers share one instance.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.BlockingStatus;
import com.google.protobuf.Internal.EnumVerifier;

final class DisplayVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new DisplayVerifier();

   @Override
   public final boolean isInRange(int number) {
      return BlockingStatus.forNumber(number) != null;
   }

   private DisplayVerifier() {
   }
}
