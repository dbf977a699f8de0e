/*
 * Collects companion settings in a private DataMap and hands them to CompanionSettings on build,
 * which copies the entries, so one builder can produce several independent snapshots. The setters
 * store the command, converted through SettingsCommand.toCode, and a long time value, and return
 * the builder for chaining.
 */
package app.companion;

import com.google.android.gms.wearable.DataMap;

public final class CompanionSettingsBuilder {
   private final DataMap data;

   public final CompanionSettings build() {
      return new CompanionSettings(this.data);
   }

   public final CompanionSettingsBuilder setCommand(int command) {
      this.data.putInt("settings.COMMAND", SettingsCommand.toCode(command));
      return this;
   }

   public final CompanionSettingsBuilder setTime(long time) {
      this.data.putLong("settings.COMPANION_TIME", time);
      return this;
   }

   @Override
   public final String toString() {
      return this.data.toString();
   }

   CompanionSettingsBuilder(DataMap data, BuilderAccess access) {
      this.data = new DataMap();
      this.data.putAll(data);
   }

   CompanionSettingsBuilder(BuilderAccess access) {
      this.data = new DataMap();
   }
}
