package app.companion;

import com.google.android.clockwork.api.common.settings.zzbs;
import com.google.protobuf.Internal.EnumVerifier;

final class ModeVerifier implements EnumVerifier {
   static final EnumVerifier INSTANCE = new ModeVerifier();

   @Override
   public final boolean zza(int number) {
      return zzbs.zzb(number) != null;
   }

   private ModeVerifier() {
   }
}
