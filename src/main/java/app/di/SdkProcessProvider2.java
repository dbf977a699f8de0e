package app.di;

import app.style.StyleConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory whose get() returns the accessor's StyleConfiguration, throwing
 * NullPointerException through checkNotNullFromProvides if the accessor gives null.
 */
public final class SdkProcessProvider2 implements Factory {
   private final ConfigurationAccessor accessor;

   public SdkProcessProvider2(ConfigurationAccessor accessor) {
      this.accessor = accessor;
   }

   public final StyleConfiguration get() {
      StyleConfiguration style = this.accessor.getStyleConfiguration();
      Preconditions.checkNotNullFromProvides(style);
      return style;
   }
}
