package app.di;

import app.style.StyleConfiguration;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

public final class SdkProcessProvider2 implements zzhkw {
   private final ConfigurationAccessor accessor;

   public SdkProcessProvider2(ConfigurationAccessor accessor) {
      this.accessor = accessor;
   }

   /**
    * get and zzb do the same lookup and the same zzhlb.zzb call; change both together or they
    * diverge.
    */
   public final StyleConfiguration get() {
      StyleConfiguration style = this.accessor.getStyleConfiguration();
      zzhlb.zzb(style);
      return style;
   }

   public final Object zzb() {
      StyleConfiguration style = this.accessor.getStyleConfiguration();
      zzhlb.zzb(style);
      return style;
   }
}
