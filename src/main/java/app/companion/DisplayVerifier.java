package app.companion;

import com.google.android.clockwork.api.common.settings.zzal;
import com.google.android.gms.internal.wear_companion.zzgyr;

final class DisplayVerifier implements zzgyr {
   static final zzgyr INSTANCE = new DisplayVerifier();

   @Override
   public final boolean zza(int number) {
      return zzal.zzb(number) != null;
   }

   private DisplayVerifier() {
   }
}
