package app.companion;

import com.google.android.clockwork.api.common.settings.zzbs;
import com.google.android.gms.internal.wear_companion.zzgyr;

final class ModeVerifier implements zzgyr {
   static final zzgyr INSTANCE = new ModeVerifier();

   @Override
   public final boolean zza(int number) {
      return zzbs.zzb(number) != null;
   }

   private ModeVerifier() {
   }
}
