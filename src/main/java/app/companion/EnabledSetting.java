package app.companion;

import com.google.android.gms.wearable.DataMap;

/** A setting holding an "enabled" flag. */
public final class EnabledSetting {

  final DataMap data = new DataMap();

  EnabledSetting(DataMap data) {
    if (data == null) {
      return;
    }
    this.data.putAll(data);
  }

  /**
   * Creates the builder for this setting.
   *
   * <p>All the fields are unset in the builder unless set explicitly.
   */
  public static EnabledSettingBuilder newBuilder() {
    return new EnabledSettingBuilder((EnabledSettingAccessor) null);
  }

  /** Create an instance whose field values are parsed from a byte array. */
  public static EnabledSetting parseFrom(byte[] data) {
    return new EnabledSetting(DataMap.fromByteArray(data));
  }

  /** Returns whether the feature corresponding to this setting is "enabled". */
  public final boolean isEnabled() {
    return data.getBoolean("enabled", false);
  }

  /** Returns the serialized data map. */
  public final byte[] toByteArray() {
    return data.toByteArray();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof EnabledSetting)) {
      return false;
    }
    return data.equals(((EnabledSetting) other).data);
  }

  @Override
  public final int hashCode() {
    return data.hashCode();
  }

  @Override
  public final String toString() {
    return data.toString();
  }
}
