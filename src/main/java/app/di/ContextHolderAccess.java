package app.di;

import com.google.android.gms.internal.wear_companion.zzhkw;

public final class ContextHolderAccess implements zzhkw {
   private final ConfigurationAccessor accessor;

   public ContextHolderAccess(ConfigurationAccessor accessor) {
      this.accessor = accessor;
   }

   /**
    * Reads the SDK configuration from the accessor on every call and caches nothing.
    */
   public final Object zzb() {
      return this.accessor.getSdkConfiguration();
   }
}
