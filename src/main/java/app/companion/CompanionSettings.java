/*
 * Wraps a Wearable DataMap of companion settings and converts it to and from bytes through
 * DataMap's byte-array form. Instances come from CompanionSettingsBuilder, either empty through
 * newBuilder or seeded from an existing object through toBuilder. build hands the builder's map to
 * the package-private constructor, which copies its entries into a fresh map. Equality, hashing
 * and text all delegate to that wrapped map.
 */
package app.companion;

import com.google.android.gms.wearable.DataMap;

public final class CompanionSettings {
   final DataMap dataMap;

   public static CompanionSettingsBuilder newBuilder() {
      return new CompanionSettingsBuilder((BuilderAccess)null);
   }

   public static CompanionSettings fromBytes(byte[] bytes) {
      return new CompanionSettings(DataMap.fromByteArray(bytes));
   }

   public final CompanionSettingsBuilder toBuilder() {
      return new CompanionSettingsBuilder(this.dataMap, null);
   }

   public final byte[] toBytes() {
      return this.dataMap.toByteArray();
   }

   /**
    * Stored raw values 0 to 3 map to the matching SettingsCommand constants. Any other value, or a
    * missing key (read as 0), keeps the CODE_ZERO default, and the final check also falls back to
    * CODE_ZERO when the chosen constant is 0.
    */
   public final int getCommand() {
      int command = SettingsCommand.CODE_ZERO;
      switch (this.dataMap.getInt("settings.COMMAND", 0)) {
         case 0:
            command = SettingsCommand.CODE_ZERO;
            break;
         case 1:
            command = SettingsCommand.CODE_ONE;
            break;
         case 2:
            command = SettingsCommand.CODE_TWO;
            break;
         case 3:
            command = SettingsCommand.CODE_THREE;
      }

      return command != 0 ? command : SettingsCommand.CODE_ZERO;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof CompanionSettings)) {
         return false;
      } else {
         CompanionSettings rhs = (CompanionSettings)other;
         return this.dataMap.equals(rhs.dataMap);
      }
   }

   @Override
   public final int hashCode() {
      return this.dataMap.hashCode();
   }

   @Override
   public final String toString() {
      return this.dataMap.toString();
   }

   /**
    * A null map gives an empty settings object instead of failing. Otherwise the entries are
    * copied, so later changes to the caller's map do not reach this object.
    */
   CompanionSettings(DataMap dataMap) {
      super();
      this.dataMap = new DataMap();
      if (dataMap != null) {
         this.dataMap.putAll(dataMap);
      }

   }
}
