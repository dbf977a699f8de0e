/*
 * Dagger factory whose get() returns the accessor's SDK configuration, calling getSdkConfiguration
 * anew on every request.
 */
package app.di;

import dagger.internal.Factory;

public final class ContextHolderAccess implements Factory {
   private final ConfigurationAccessor accessor;

   public ContextHolderAccess(ConfigurationAccessor accessor) {
      this.accessor = accessor;
   }

   public final Object get() {
      return this.accessor.getSdkConfiguration();
   }
}
