package app.di;

import app.style.StyleConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkProcessProvider2 implements Factory {
   private final ConfigurationAccessor accessor;

   public SdkProcessProvider2(ConfigurationAccessor accessor) {
      this.accessor = accessor;
   }

   /**
    * get and zzb do the same lookup and the same Preconditions.checkNotNullFromProvides call; change both together or they
    * diverge.
    */
   public final StyleConfiguration get() {
      StyleConfiguration style = this.accessor.getStyleConfiguration();
      Preconditions.checkNotNullFromProvides(style);
      return style;
   }

   public final Object get() {
      StyleConfiguration style = this.accessor.getStyleConfiguration();
      Preconditions.checkNotNullFromProvides(style);
      return style;
   }
}
