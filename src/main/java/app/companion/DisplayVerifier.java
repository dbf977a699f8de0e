package app.companion;

import com.google.android.clockwork.api.common.settings.zzal;
import com.google.protobuf.Internal.EnumVerifier;

final class DisplayVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new DisplayVerifier();

   @Override
   public final boolean zza(int number) {
      return zzal.zzb(number) != null;
   }

   private DisplayVerifier() {
   }
}
